package com.sollerio.gtmccloud.widget.catalog.DataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalog's info/info.json: page size, theme colour (hex without '#'), whether it reads one page
 * at a time, the hotspots ("object") and the search words ("search"). Pages are numbered from 1.
 */
public class InfoBean {
    private int width;
    private int height;
    private String color;
    private boolean single;
    private List<ObjectBean> object = new ArrayList<>();
    private List<SearchBean> search;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getColor() {
        return color;
    }

    public boolean isSingle() {
        return single;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public List<SearchBean> getSearch() {
        return search;
    }

    /**
     * A hotspot or overlay on a page: type is page (jump to toPage), pop, photo, collection
     * (carousel of count images) or cycle (360 view); x, y, w, h are in info page units.
     */
    public static class ObjectBean {
        private String type;
        private int page;
        private int toPage;
        private float x;
        private float y;
        private float w;
        private float h;
        private int count;
        private FileUrlBean file_url;
        private List<FileUrlBean> file_array;

        public String getType() {
            return type;
        }

        public int getPage() {
            return page;
        }

        public int getToPage() {
            return toPage;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getW() {
            return w;
        }

        public float getH() {
            return h;
        }

        public int getCount() {
            return count;
        }

        public FileUrlBean getFile_url() {
            return file_url;
        }

        public List<FileUrlBean> getFile_array() {
            return file_array;
        }

        /**
         * A file of a hotspot: url (absolute, or relative to the catalog's info folder) and the
         * file's path inside that folder.
         */
        public static class FileUrlBean {
            private String url;
            private String path;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPath() {
                return path;
            }
        }
    }

    /**
     * The search words of one page.
     */
    public static class SearchBean {
        private int page;
        private List<String> keyword;

        public int getPage() {
            return page;
        }

        public List<String> getKeyword() {
            return keyword;
        }
    }
}
