package com.sollerio.gtmccloud.webview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.activity.BaseActivity;
import com.sollerio.gtmccloud.widget.AndroidBug5497Workaround;

import java.net.URISyntaxException;

public class WebAgentActivity extends BaseActivity {
    private FragmentManager mFragmentManager;
    private WebAgentFragment mAgentWebFragment;
    /**
     * Colour resource handed to the fragment as "topLayoutColor"; 0 makes the fragment keep its
     * layout's own background. It is read only when openFragment builds the arguments, so later
     * changes do not reach an existing fragment.
     */
    int topLayoutRes = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);

        new AndroidBug5497Workaround(findViewById(R.id.container_framelayout));

        //获取要加载的Url地址
        String url = getIntent().getStringExtra("url");
        // Null and "" both stop here, and the return keeps the routing below from running on a
        // finishing activity.
        if(url == null || url.equals("")){
            Toast.makeText(getApplicationContext(), R.string.Message_Something_Error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        String appPackageName;

        if(url.startsWith("http") || url.startsWith("https")) {
            if (url.contains("https://play.google.com")) {
                appPackageName = Uri.parse(url).getQueryParameter("id");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                finish();
            }else{
                openFragment();
            }
        }else if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // Adding BROWSABLE and clearing the component and selector limits resolution
                    // to activities that accept browsable implicit intents, so the URL cannot
                    // address a named component directly.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT,
                    // which are the ones startActivity can launch implicitly.
                    ResolveInfo info = getPackageManager().resolveActivity(
                            intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // finish only schedules destruction, so the startActivity calls below still
                    // run while this activity leaves the back stack.
                    finish();
                    if (info != null) {
                        startActivity(intent);
                    } else {
                        // No handler is installed: the intent's fallback web address is opened
                        // instead, and without one an error toast is shown.
                        String fallbackUrl = intent
                                .getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(fallbackUrl)));
                        } else {
                            Toast.makeText(getApplicationContext(),R.string.Message_video_error,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (URISyntaxException e) {
                // A malformed intent URL shows an error toast, and this branch calls finish.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),R.string.Message_Something_Error,Toast.LENGTH_SHORT).show();
                finish();
            }
        }else{
            // Any other scheme is treated as a messaging-app link, opened directly when the
            // matching app is installed.
            if (appInstalledOrNot(url)){
                Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse(url));
                finish();
                startActivity(intent);
            }else {
                finish();
                // The keywords are tested in the same order as in appInstalledOrNot. A URL that
                // matches none of them finishes without starting anything.
                if (url.contains("viber")){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.viber.voip")));
                }else if (url.contains("line")){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"jp.naver.line.android")));
                }else if (url.contains("weixin")){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.tencent.mm")));
                }else if (url.contains("whatsapp")){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.whatsapp")));
                }else if (url.contains("fb-messenger")){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.facebook.orca")));
                }
            }
        }
    }

    /**
     * Maps the first keyword found in the URI to a package name, so a URI containing several
     * keywords takes the earliest one in this order. Presence is then checked by asking the
     * package manager, which throws NameNotFoundException for a package that is not installed.
     */
    private boolean appInstalledOrNot(String uri) {
        String packageName = "";
        if (uri.contains("viber")){
            packageName = "com.viber.voip";
        }else if (uri.contains("line")){
            packageName = "jp.naver.line.android";
        }else if (uri.contains("weixin")){
            packageName = "com.tencent.mm";
        }else if (uri.contains("whatsapp")){
            packageName = "com.whatsapp";
        }else if (uri.contains("fb-messenger")){
            packageName = "com.facebook.orca";
        }
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    private void openFragment(){
        //实例化Fragment
        mFragmentManager = getSupportFragmentManager();
        // A fragment already registered under this tag, for example after the activity is
        // re-created, is reused instead of adding a second copy.
        mAgentWebFragment = (WebAgentFragment) mFragmentManager.findFragmentByTag(WebAgentFragment.class.getName());
        if (mAgentWebFragment != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        Bundle data = new Bundle();
        // Each extra is copied to the argument key that WebAgentFragment.setBundle reads. Note
        // that "url" is stored as "url_key". Missing flags default to false, except isMessageMode,
        // which defaults to true; download_file_id defaults to 0.
        data.putParcelable("table_file" ,getIntent().getParcelableExtra("table_file"));
        data.putString("url_key", getIntent().getStringExtra("url"));
        data.putString("title",getIntent().getStringExtra("title"));
        data.putBoolean("isShare",getIntent().getBooleanExtra("isShare",false));
        data.putString("description",getIntent().getStringExtra("description"));
        data.putString("type",getIntent().getStringExtra("type"));
        data.putInt("download_file_id",getIntent().getIntExtra("download_file_id", 0));
        data.putInt("topLayoutColor",topLayoutRes);
        data.putString("mine",getIntent().getStringExtra("mine"));
        data.putBoolean("isMessage",getIntent().getBooleanExtra("isMessage",false));
        data.putBoolean("isFileMode",getIntent().getBooleanExtra("isFileMode",false));
        data.putBoolean("isMessageMode",getIntent().getBooleanExtra("isMessageMode",true));

        mAgentWebFragment = WebAgentFragment.getInstance(data);

        // The class name is the tag that the lookup above searches for.
        fragmentTransaction.add(R.id.container_framelayout, mAgentWebFragment, WebAgentFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the hosted fragment; mAgentWebFragment is set only on the path
        // that called openFragment.
        mAgentWebFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first; a true result means it consumed the key, otherwise
        // default activity handling applies.
        if (mAgentWebFragment != null) {
            if (mAgentWebFragment.onFragmentKeyDown(keyCode, event)){
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setTopLayoutColor(int color){
        topLayoutRes = color ;
    }

    /**
     * Valid only after openFragment has created the fragment, because it reads the fragment's
     * binding.
     */
    public AppBarLayout getTopLayout(){
        return mAgentWebFragment.getTopLayout();
    }
}
