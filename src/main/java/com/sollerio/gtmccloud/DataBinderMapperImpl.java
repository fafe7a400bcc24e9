/*
 * Maps this app's 24 data-binding layouts from Android layout resource ids and root-view tags to
 * their binding classes, as the androidx DataBinderMapper contract requires. getDataBinder first
 * turns a layout id into a local number from 1 to 24 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * switches on that number and builds the binding only if the root view's tag equals the string
 * expected for that layout. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString turns variable ids into names. All lookup tables are static, filled once
 * when their class initialises, and only read by the methods shown.
 */
package com.sollerio.gtmccloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.gtmccloud.databinding.ActivityArchiveBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityCatalogReaderBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityMainBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityNewsBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityNewsContentBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityPdfBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityPlayBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityPrivatePolicyBindingImpl;
import com.sollerio.gtmccloud.databinding.ActivityWelcomeBindingImpl;
import com.sollerio.gtmccloud.databinding.ArchiveDialogSelectBindingImpl;
import com.sollerio.gtmccloud.databinding.ArchiveDialogSelectItemBindingImpl;
import com.sollerio.gtmccloud.databinding.ArchiveDialogShareSelectBindingImpl;
import com.sollerio.gtmccloud.databinding.CatalogDialogVersionInfosBindingImpl;
import com.sollerio.gtmccloud.databinding.CatalogPopLayoutBindingImpl;
import com.sollerio.gtmccloud.databinding.DialogHomeProgressBindingImpl;
import com.sollerio.gtmccloud.databinding.DialogProgressBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentAgentwebBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentCatalogListviwBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentCatalogRecycleviewBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentDialogMessagePostBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentLoginBindingImpl;
import com.sollerio.gtmccloud.databinding.FragmentLogoutBindingImpl;
import com.sollerio.gtmccloud.databinding.ItemArchiveContentListBindingImpl;
import com.sollerio.gtmccloud.databinding.ProgressbarHorizontalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 24 with no gaps, so 0 can mean the layout does not belong to this
   * mapper, because SparseIntArray.get returns 0 for a missing key. Each constant must have one
   * put in the static block and one switch case with the same value.
   */
  private static final int LAYOUT_ACTIVITYARCHIVE = 1;

  private static final int LAYOUT_ACTIVITYCATALOGREADER = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYNEWS = 4;

  private static final int LAYOUT_ACTIVITYNEWSCONTENT = 5;

  private static final int LAYOUT_ACTIVITYPDF = 6;

  private static final int LAYOUT_ACTIVITYPLAY = 7;

  private static final int LAYOUT_ACTIVITYPRIVATEPOLICY = 8;

  private static final int LAYOUT_ACTIVITYWELCOME = 9;

  private static final int LAYOUT_ARCHIVEDIALOGSELECT = 10;

  private static final int LAYOUT_ARCHIVEDIALOGSELECTITEM = 11;

  private static final int LAYOUT_ARCHIVEDIALOGSHARESELECT = 12;

  private static final int LAYOUT_CATALOGDIALOGVERSIONINFOS = 13;

  private static final int LAYOUT_CATALOGPOPLAYOUT = 14;

  private static final int LAYOUT_DIALOGHOMEPROGRESS = 15;

  private static final int LAYOUT_DIALOGPROGRESS = 16;

  private static final int LAYOUT_FRAGMENTAGENTWEB = 17;

  private static final int LAYOUT_FRAGMENTCATALOGLISTVIW = 18;

  private static final int LAYOUT_FRAGMENTCATALOGRECYCLEVIEW = 19;

  private static final int LAYOUT_FRAGMENTDIALOGMESSAGEPOST = 20;

  private static final int LAYOUT_FRAGMENTLOGIN = 21;

  private static final int LAYOUT_FRAGMENTLOGOUT = 22;

  private static final int LAYOUT_ITEMARCHIVECONTENTLIST = 23;

  private static final int LAYOUT_PROGRESSBARHORIZONTAL = 24;

  /**
   * Keyed by R.layout id, with the local numbers above as values; capacity 24 equals the number of
   * put calls below. Adding a layout means a new constant, a put here, a case in getDataBinder and
   * a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Runs once when the class is initialised, before any method can read the map; nothing in this
    // class writes to it afterwards.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive, LAYOUT_ACTIVITYARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_catalog_reader, LAYOUT_ACTIVITYCATALOGREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_content, LAYOUT_ACTIVITYNEWSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play, LAYOUT_ACTIVITYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_policy, LAYOUT_ACTIVITYPRIVATEPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archive_dialog_select, LAYOUT_ARCHIVEDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archive_dialog_select_item, LAYOUT_ARCHIVEDIALOGSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archive_dialog_share_select, LAYOUT_ARCHIVEDIALOGSHARESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_dialog_version_infos, LAYOUT_CATALOGDIALOGVERSIONINFOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_pop_layout, LAYOUT_CATALOGPOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_progress, LAYOUT_DIALOGHOMEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agentweb, LAYOUT_FRAGMENTAGENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog_listviw, LAYOUT_FRAGMENTCATALOGLISTVIW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog_recycleview, LAYOUT_FRAGMENTCATALOGRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_message_post, LAYOUT_FRAGMENTDIALOGMESSAGEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logout, LAYOUT_FRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_archive_content_list, LAYOUT_ITEMARCHIVECONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progressbar_horizontal, LAYOUT_PROGRESSBARHORIZONTAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id outside the table, for example a layout owned by another module, gives 0, skips the
    // whole block and ends in return null instead of an exception, so a foreign layout is reported
    // as unhandled rather than as an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout this mapper knows but whose root has no tag raises RuntimeException, while an
      // unknown layout id never reaches this check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARCHIVE: {
          // Example: R.layout.activity_archive maps to 1, so this case runs. A root tagged
          // "layout/activity_archive_0" gets a new ActivityArchiveBindingImpl, and any other tag
          // is echoed in an IllegalArgumentException. Calling equals on the literal means a
          // non-String tag simply fails to match instead of needing a cast. Every case below
          // follows this pattern with its own tag.
          if ("layout/activity_archive_0".equals(tag)) {
            return new ActivityArchiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archive is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATALOGREADER: {
          // This is the only case whose expected tag carries the layout-v21 folder name, so a root
          // of activity_catalog_reader tagged with a plain "layout/" prefix would not match and
          // would throw. InnerLayoutIdLookup uses the same string as its key.
          if ("layout-v21/activity_catalog_reader_0".equals(tag)) {
            return new ActivityCatalogReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_catalog_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSCONTENT: {
          if ("layout/activity_news_content_0".equals(tag)) {
            return new ActivityNewsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDF: {
          if ("layout/activity_pdf_0".equals(tag)) {
            return new ActivityPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAY: {
          if ("layout/activity_play_0".equals(tag)) {
            return new ActivityPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVATEPOLICY: {
          if ("layout/activity_private_policy_0".equals(tag)) {
            return new ActivityPrivatePolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_private_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDIALOGSELECT: {
          if ("layout/archive_dialog_select_0".equals(tag)) {
            return new ArchiveDialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDIALOGSELECTITEM: {
          if ("layout/archive_dialog_select_item_0".equals(tag)) {
            return new ArchiveDialogSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_dialog_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDIALOGSHARESELECT: {
          if ("layout/archive_dialog_share_select_0".equals(tag)) {
            return new ArchiveDialogShareSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_dialog_share_select is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGDIALOGVERSIONINFOS: {
          if ("layout/catalog_dialog_version_infos_0".equals(tag)) {
            return new CatalogDialogVersionInfosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_dialog_version_infos is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGPOPLAYOUT: {
          if ("layout/catalog_pop_layout_0".equals(tag)) {
            return new CatalogPopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_pop_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEPROGRESS: {
          if ("layout/dialog_home_progress_0".equals(tag)) {
            return new DialogHomeProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAGENTWEB: {
          if ("layout/fragment_agentweb_0".equals(tag)) {
            return new FragmentAgentwebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agentweb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOGLISTVIW: {
          if ("layout/fragment_catalog_listviw_0".equals(tag)) {
            return new FragmentCatalogListviwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog_listviw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOGRECYCLEVIEW: {
          if ("layout/fragment_catalog_recycleview_0".equals(tag)) {
            return new FragmentCatalogRecycleviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog_recycleview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGMESSAGEPOST: {
          if ("layout/fragment_dialog_message_post_0".equals(tag)) {
            return new FragmentDialogMessagePostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_message_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_logout_0".equals(tag)) {
            return new FragmentLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARCHIVECONTENTLIST: {
          if ("layout/item_archive_content_list_0".equals(tag)) {
            return new ItemArchiveContentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_archive_content_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSBARHORIZONTAL: {
          if ("layout/progressbar_horizontal_0".equals(tag)) {
            return new ProgressbarHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progressbar_horizontal is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the 24 local
    // numbers has a case that either returns a binding or throws.
    return null;
  }

  /**
   * Multi-view overload: a null or empty array returns null before any lookup, and only views[0]
   * supplies the tag. The switch has no cases, so every call that gets past the tag check returns
   * null, including calls for layout ids in the table. A known id whose first view has no tag
   * still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id translation as the single-view overload; an unknown id skips the tag read and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: "layout/fragment_login_0", for instance, returns
   * R.layout.fragment_login. A null or unknown tag returns 0, the same not-found value the
   * internal lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This first reference to InnerLayoutIdLookup initialises that class and fills its map, so the
    // table is only built when getLayoutId is first called with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The miss is checked before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup, which loads that class on the first call. Ids 0 to 16 give
   * names, for example 16 gives "viewModel", and any other id gives null, which is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new one-element list holding a fresh base-adapters mapper from the
   * androidx data-binding library. Capacity 1 fits that single entry, and this mapper itself is
   * not in the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of binding variables keyed by id: 0 is "_all" and 1 to 16 are the variable names in
   * alphabetical order. The capacity of 17 equals the number of put calls, and the ids are
   * contiguous, so no slot between 0 and 16 is empty.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "date");
      sKeys.put(2, "fileId");
      sKeys.put(3, "fileMime");
      sKeys.put(4, "id");
      sKeys.put(5, "infoText");
      sKeys.put(6, "isDownload");
      sKeys.put(7, "isFileMode");
      sKeys.put(8, "isMessageMode");
      sKeys.put(9, "isShowInfo");
      sKeys.put(10, "isShowShare");
      sKeys.put(11, "name");
      sKeys.put(12, "path");
      sKeys.put(13, "title");
      sKeys.put(14, "titleName");
      sKeys.put(15, "url");
      sKeys.put(16, "viewModel");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of the checks in getDataBinder. Each key
   * must equal the literal tested in the matching case, or getLayoutId and getDataBinder will
   * disagree about the same view. It covers the same 24 layouts as INTERNAL_LAYOUT_ID_LOOKUP, one
   * key each.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_archive_0", com.sollerio.gtmccloud.R.layout.activity_archive);
      // The only key with the layout-v21 prefix, matching the tag accepted for
      // activity_catalog_reader.
      sKeys.put("layout-v21/activity_catalog_reader_0", com.sollerio.gtmccloud.R.layout.activity_catalog_reader);
      sKeys.put("layout/activity_main_0", com.sollerio.gtmccloud.R.layout.activity_main);
      sKeys.put("layout/activity_news_0", com.sollerio.gtmccloud.R.layout.activity_news);
      sKeys.put("layout/activity_news_content_0", com.sollerio.gtmccloud.R.layout.activity_news_content);
      sKeys.put("layout/activity_pdf_0", com.sollerio.gtmccloud.R.layout.activity_pdf);
      sKeys.put("layout/activity_play_0", com.sollerio.gtmccloud.R.layout.activity_play);
      sKeys.put("layout/activity_private_policy_0", com.sollerio.gtmccloud.R.layout.activity_private_policy);
      sKeys.put("layout/activity_welcome_0", com.sollerio.gtmccloud.R.layout.activity_welcome);
      sKeys.put("layout/archive_dialog_select_0", com.sollerio.gtmccloud.R.layout.archive_dialog_select);
      sKeys.put("layout/archive_dialog_select_item_0", com.sollerio.gtmccloud.R.layout.archive_dialog_select_item);
      sKeys.put("layout/archive_dialog_share_select_0", com.sollerio.gtmccloud.R.layout.archive_dialog_share_select);
      sKeys.put("layout/catalog_dialog_version_infos_0", com.sollerio.gtmccloud.R.layout.catalog_dialog_version_infos);
      sKeys.put("layout/catalog_pop_layout_0", com.sollerio.gtmccloud.R.layout.catalog_pop_layout);
      sKeys.put("layout/dialog_home_progress_0", com.sollerio.gtmccloud.R.layout.dialog_home_progress);
      sKeys.put("layout/dialog_progress_0", com.sollerio.gtmccloud.R.layout.dialog_progress);
      sKeys.put("layout/fragment_agentweb_0", com.sollerio.gtmccloud.R.layout.fragment_agentweb);
      sKeys.put("layout/fragment_catalog_listviw_0", com.sollerio.gtmccloud.R.layout.fragment_catalog_listviw);
      sKeys.put("layout/fragment_catalog_recycleview_0", com.sollerio.gtmccloud.R.layout.fragment_catalog_recycleview);
      sKeys.put("layout/fragment_dialog_message_post_0", com.sollerio.gtmccloud.R.layout.fragment_dialog_message_post);
      sKeys.put("layout/fragment_login_0", com.sollerio.gtmccloud.R.layout.fragment_login);
      sKeys.put("layout/fragment_logout_0", com.sollerio.gtmccloud.R.layout.fragment_logout);
      sKeys.put("layout/item_archive_content_list_0", com.sollerio.gtmccloud.R.layout.item_archive_content_list);
      sKeys.put("layout/progressbar_horizontal_0", com.sollerio.gtmccloud.R.layout.progressbar_horizontal);
    }
  }
}
