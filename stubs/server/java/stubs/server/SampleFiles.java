// Stand-in for the app's backend file storage: builds the small files the stand-in server hands out
// (images, PDF, office document, catalog zip, web pages, video placeholder), made on first request.
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class SampleFiles {

    private final File dir;
    private final String filesUrl;

    SampleFiles(File dir, String filesUrl) {
        this.dir = dir;
        this.filesUrl = filesUrl;
    }

    /** The file under the files folder, made from its name when it is not there yet; null when unknown. */
    synchronized File get(String name) throws IOException {
        if (name.contains("/") || name.contains("..") || name.isEmpty()) {
            return null;
        }
        File f = new File(dir, name);
        if (f.exists()) {
            return f;
        }
        byte[] data = make(name);
        if (data == null) {
            return null;
        }
        Files.write(f.toPath(), data);
        return f;
    }

    private byte[] make(String name) throws IOException {
        String ext = ext(name);
        switch (ext) {
            case "png":
            case "jpg":
                return image(name, ext);
            case "pdf":
                return pdf(name);
            case "docx":
                return docx(name);
            case "zip":
                return catalog();
            case "html":
                return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                        + name + "</h1><p>Sample page.</p></body></html>").getBytes(StandardCharsets.UTF_8);
            case "mp4":
                // Not a playable video: an ISO-BMFF "ftyp" box followed by a "free" box of filler bytes.
                byte[] b = new byte[64 * 1024];
                byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
                System.arraycopy(head, 0, b, 0, head.length);
                int rest = b.length - head.length;
                b[24] = (byte) (rest >>> 24); b[25] = (byte) (rest >>> 16); b[26] = (byte) (rest >>> 8); b[27] = (byte) rest;
                b[28] = 'f'; b[29] = 'r'; b[30] = 'e'; b[31] = 'e';
                return b;
            default:
                return null;
        }
    }

    static String ext(String name) {
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1).toLowerCase();
    }

    static String mime(String name) {
        switch (ext(name)) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "mp4": return "video/mp4";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "zip": return "application/zip";
            case "html": return "text/html; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    /** One solid colour per name, so different images are told apart. */
    private static byte[] image(String name, String ext) throws IOException {
        int w = 64, h = 64;
        if (name.contains("_bg_pad")) { w = 640; h = 400; }
        else if (name.contains("_bg_")) { w = 360; h = 640; }
        else if (name.startsWith("page")) { w = 300; h = 400; }
        else if (name.startsWith("btn")) { w = 120; h = 120; }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0x7fffffff) % 360 / 360f, 0.55f, 0.85f)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, ext.equals("jpg") ? "jpg" : "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF showing the file name. */
    private static byte[] pdf(String name) {
        String text = name.replaceAll("[^A-Za-z0-9._ -]", "");
        String stream = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            sb.append(String.format("%010d 00000 n \n", o));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] docx(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
            put(zip, "_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
            put(zip, "word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
                    + "<w:body><w:p><w:r><w:t>" + name + "</w:t></w:r></w:p></w:body></w:document>");
        }
        return out.toByteArray();
    }

    /** A catalog: pages at the root (jpg and png), info/info.json with hotspots and search words, info/ images. */
    private byte[] catalog() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            String[] pages = {"1.jpg", "2.jpg", "3.png", "4.png"};
            for (String p : pages) {
                zip.putNextEntry(new ZipEntry(p));
                zip.write(image("page" + p, ext(p)));
                zip.closeEntry();
            }
            for (String f : new String[]{"pop1.png", "product.png"}) {
                zip.putNextEntry(new ZipEntry("info/" + f));
                zip.write(image(f, "png"));
                zip.closeEntry();
            }
            put(zip, "info/info.json", "{\"width\":300,\"height\":400,\"color\":\"3366CC\",\"single\":false,\"object\":["
                    + "{\"type\":\"page\",\"page\":1,\"toPage\":3,\"x\":20,\"y\":20,\"w\":80,\"h\":60},"
                    + "{\"type\":\"pop\",\"page\":2,\"x\":20,\"y\":100,\"w\":100,\"h\":100,\"file_array\":[{\"path\":\"pop1.png\",\"url\":\"pop1.png\"}]},"
                    + "{\"type\":\"photo\",\"page\":3,\"x\":40,\"y\":40,\"w\":120,\"h\":90,\"file_url\":{\"path\":\"product.png\",\"url\":\"" + filesUrl + "product.png\"}}],"
                    + "\"search\":[{\"page\":1,\"keyword\":[\"cover\",\"封面\"]},{\"page\":3,\"keyword\":[\"product\",\"產品\"]}]}");
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
