/*
 * Builds a settings panel entirely in code as a RelativeLayout: a title bar with a close label,
 * and below it an over-scrolling ScrollView whose single child stacks white sections on a gray
 * background. The constructor first picks one of two size sets, for tablet or phone, then calls
 * one private getter per view in a fixed order, because each getter positions its view relative to
 * views created before it. The sections hold a folder-count switch, a marquee switch, six
 * media-section switches, star and download rows, gray hint texts, and optionally grid and list
 * rows. Show attaches the panel to the Activity's window and Dismiss detaches it; no listeners are
 * set here, so outside code works through the public fields.
 */
package com.sollerio.gtmccloud.archive.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.sollerio.gtmccloud.widget.overscroll.OverScrollDecoratorHelper;
import com.sollerio.gtmccloud.widget.view_tool.Ruler;
import com.sollerio.gtmccloud.widget.view_tool.UtilTool;

/**
 * Stops lint from flagging calls above the minimum API level, such as View.generateViewId (API
 * 17), which every getter uses; it changes nothing at run time.
 */
@SuppressLint("NewApi")
public class SettingView extends RelativeLayout {
	/**
	 * isShowSortField decides only whether the grid/list section is built. The Context must be an
	 * Activity if Show or Dismiss will be called, since both cast it.
	 */
	public SettingView(Context context, boolean isShowSortField) {
		super(context);
		// mainlayout repeats this translucent light gray, so the gaps between the white sections
		// match the panel color.
		setBackgroundColor(Color.argb(230, 230, 230, 230));
		// The tablet set gives rows with equal icon and switch heights: icon 40dp plus 12dp
		// margins above and below is 64dp, and switch 40dp plus 12dp margins above and below is
		// also 64dp.
		if (StaticMethodPack.isPad(getContext())) {
			// The panel is 450dp wide on a tablet and 300dp on a phone, full height in both cases.
			RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
					UtilTool.getDP(getContext(), 450),LayoutParams.MATCH_PARENT);
			setLayoutParams(mylayoutparams);
			icon_hight_width = UtilTool.getDP(getContext(), 40);
			padding = UtilTool.getDP(getContext(), 12);
			image_padding = UtilTool.getDP(getContext(), 12);
			switch_hight = UtilTool.getDP(getContext(), 40);
			switch_width_padding = UtilTool.getDP(getContext(), 0);
			arrow_hight_padding = UtilTool.getDP(getContext(), 8);
			arrow_width_padding = UtilTool.getDP(getContext(), 8);
			switch_width= UtilTool.getDP(getContext(), 72);
			// Title sizes are applied with COMPLEX_UNIT_SP; item and hint sizes go through
			// setTextSize(float), which also uses sp, so all four follow the user's font scale.
			titlebarTextsize=24;
			titlecloseTextsize=18;
			itemTextsize=20;
			remindTextsize=16;
		}else{
			RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
					UtilTool.getDP(getContext(), 300),LayoutParams.MATCH_PARENT);
			setLayoutParams(mylayoutparams);
			// Phone rows: icon 32dp with 6dp top and bottom margins is 44dp, switch 34dp with 4dp
			// margins is 42dp, so the icon sets each row height at 44dp.
			icon_hight_width = UtilTool.getDP(getContext(), 32);
			padding = UtilTool.getDP(getContext(), 4);
			image_padding = UtilTool.getDP(getContext(), 6);
			switch_hight = UtilTool.getDP(getContext(), 34);
			// switch_width_padding is 8dp here but 0 on a tablet, so on a phone each switch sits
			// 8dp in from the right edge of its section.
			switch_width_padding = UtilTool.getDP(getContext(), 8);
			switch_width= UtilTool.getDP(getContext(), 60);
			arrow_hight_padding = UtilTool.getDP(getContext(), 12);
			arrow_width_padding = UtilTool.getDP(getContext(), 12);
			// getDisplayName returns the locale's name in the default display language, and equals
			// needs the whole string to match, so a name that carries a country in brackets, or is
			// written in another language, takes the else branch.
			String language =context.getResources().getConfiguration().locale.getDisplayName();
			String language_english="English";
			if(language.equals(language_english)){
				// A match gives 12sp items and 10sp hints; every other case gets 14sp for both.
				itemTextsize=12;
				remindTextsize=10;
			}else{
				itemTextsize=14;
				remindTextsize=14;
			}
			// Phone title sizes do not depend on the language check, unlike item and hint sizes.
			titlebarTextsize=18;
			titlecloseTextsize=16;
		}
		// From here on the call order is a rule. Each getter anchors its view with getId() of a
		// view built earlier: the title bar, folderCountSection, marqueeSection, the previous row's
		// divider, layout_star and so on. Moving a call above the line that assigns its anchor
		// throws a NullPointerException.
		ruler = new Ruler(getContext());
		// ruler, created just above, must exist before getLineView and the section getters, which
		// read it for heights and margins. line_hight is 1dp in pixels, held as a double and cast
		// back to int for each divider's height.
		this.line_hight=UtilTool.getDP(getContext(), 1);
		// The title bar's id is read by lineView, the scroll view and folderCountSection, so this
		// field must be assigned before any of them is built.
		titileBarTextView = getTitileBarTextView();
		addView(titileBarTextView);
		// The close label has no vertical rule, so it sits at the top-left over the full-width
		// title bar; added second, it draws on top of it, with the same vertical padding as the
		// title.
		closeTextView = getCloseTextView();
		addView(closeTextView);
		// lineView sits 22dp below the title bar; the scroll view is added after it and also
		// starts below the title bar, so the scroll view draws over it.
		this.lineView = getLineView();
		addView(lineView);
		// The scroll view takes the rest of the panel under the title bar and is passed to
		// OverScrollDecoratorHelper.setUpOverScroll when built.
		this.springBackScrollView=getSpringBackScrollView();
		addView(springBackScrollView);
		// A ScrollView accepts only one direct child, so every section goes into this one
		// RelativeLayout, whose WRAP_CONTENT height lets the content grow past the screen and
		// scroll.
		RelativeLayout mainlayout=new RelativeLayout(getContext());
		mainlayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		mainlayout.setBackgroundColor(Color.argb(230, 230, 230, 230));
		springBackScrollView.addView(mainlayout);
		// Each section is a white RelativeLayout added to mainlayout before its own children; the
		// hint below it and the next section read its id, so it must be assigned first.
		folderCountSection=getFolderCountSection();
		mainlayout.addView(folderCountSection);
		image_folderView=getImage_folderView();
		folderCountSection.addView(image_folderView);
		text_folderView=getText_folderView();
		folderCountSection.addView(text_folderView);
		switch_folderView=getSwitch_folderView();
		folderCountSection.addView(switch_folderView);
		// The folder hint is a child of mainlayout, a sibling of the sections, so it can be placed
		// below the whole folder section.
		text_folder_value_View=getText_folder_value_View();
		mainlayout.addView(text_folder_value_View);

		marqueeSection=getMarqueeSection();
		mainlayout.addView(marqueeSection);
		image_marqueeView=getImage_marqueeView();
		marqueeSection.addView(image_marqueeView);
		text_marqueeView=getText_marqueeView();
		marqueeSection.addView(text_marqueeView);
		switch_marqueeView=getSwitch_marqueeView();
		marqueeSection.addView(switch_marqueeView);
		line_marqueeView=getLinemarqueeView();
		marqueeSection.addView(line_marqueeView);
		text_marqueeView_value=getText_marqueeView_value();
		mainlayout.addView(text_marqueeView_value);
		
		// The six media rows share one section. Each row is built as icon, label, switch, divider,
		// and the next row's three views anchor BELOW that divider, so each divider getter must
		// run before the next row starts.
		mediaSection=getMediaSection();
		mainlayout.addView(mediaSection);
		image_imageView =getImage_imageView();
		mediaSection.addView(image_imageView);
		text_imageView =getText_imageView();
		mediaSection.addView(text_imageView);
		switch_imageView =getSwitch_imageView();
		mediaSection.addView(switch_imageView);
		line_imageView =getLineImageView();
		mediaSection.addView(line_imageView);
		image_videoView =getImage_videoView();
		mediaSection.addView(image_videoView);
		text_videoView =getText_videoView();
		mediaSection.addView(text_videoView);
		switch_videoView =getSwitch_videoView();
		mediaSection.addView(switch_videoView);
		line_videoView =getLinevideoView();
		mediaSection.addView(line_videoView);
		image_pdfView =getImage_pdfView();
		mediaSection.addView(image_pdfView);
		text_pdfView =getText_pdfView();
		mediaSection.addView(text_pdfView);
		switch_pdfView =getSwitch_pdfView();
		mediaSection.addView(switch_pdfView);
		line_pdfView =getLinepdfView();
		mediaSection.addView(line_pdfView);
		image_fileView =getImage_fileView();
		mediaSection.addView(image_fileView);
		text_fileView =getText_fileView();
		mediaSection.addView(text_fileView);
		switch_fileView =getSwitch_fileView();
		mediaSection.addView(switch_fileView);
		line_fileView =getLinefileView();
		mediaSection.addView(line_fileView);
		image_bookView =getImage_bookView();
		mediaSection.addView(image_bookView);
		text_bookView =getText_bookView();
		mediaSection.addView(text_bookView);
		switch_bookView =getSwitch_bookView();
		mediaSection.addView(switch_bookView);
		line_bookView =getLinebookView();
		mediaSection.addView(line_bookView);

		// This second folder row uses the same drawable as the folder-count row but is built with
		// the tag string "folder" instead of "folder_count".
		image_folder2View =getImage_folder2View();
		mediaSection.addView(image_folder2View);
		text_folder2View =getText_folder2View();
		mediaSection.addView(text_folder2View);
		switch_folder2View =getSwitch_folder2View();
		mediaSection.addView(switch_folder2View);
		line_folder2View =getLinefolder2View();
		mediaSection.addView(line_folder2View);
		// Must follow getMediaSection, whose id it reads; the section's final height is worked out
		// at layout time, so the hint lands under all six rows.
		text_filter_value=getText_filter_value();
		mainlayout.addView(text_filter_value);
		
		
		// The star section also carries the download rows: layout_download is nested inside
		// layout_star, so layout_star's WRAP_CONTENT height covers both and anything anchored
		// BELOW layout_star lands under the download row.
		layout_star=getStarSection();
		mainlayout.addView(layout_star);
		image_starView =getImage_starView();
		layout_star.addView(image_starView);
		text_starView =getText_starView();
		layout_star.addView(text_starView);
		line_starView =getLinestarView();
		layout_star.addView(line_starView);

		// layout_download anchors BELOW line_starView, a sibling inside layout_star, so
		// line_starView must be built first and the download row starts under the star divider.
		layout_download=getLayout_dowmload();
		layout_star.addView(layout_download);
		image_downloadView=getImage_downloadView();
		layout_download.addView(image_downloadView);
		text_downloadView=getText_downloadView();
		layout_download.addView(text_downloadView);
		line_downloadView=getLinedownloadView();
		layout_download.addView(line_downloadView);

		// This hint is only added, not kept in a field, so later code can reach it only through
		// mainlayout.
		mainlayout.addView(getText_down_star_value());

		// When isShowSortField is false the display-mode section is never built. modeSection,
		// image_mode_gird, text_mode_gird, line_mode, image_mode_list and text_mode_list then stay
		// null, so code using them has to check first.
		if (isShowSortField) {
			// modeSection shares its anchor, layout_star, with the hint added just above, the same
			// pattern as the marquee section and the folder hint.
			modeSection=getModeSection();
			mainlayout.addView(modeSection);
			image_mode_gird =getImage_mode_gird();
			modeSection.addView(image_mode_gird);
			text_mode_gird =getText_mode_gird();
			modeSection.addView(text_mode_gird);
			line_mode =getLine_mode();
			modeSection.addView(line_mode);
			image_mode_list =getImage_mode_list();
			modeSection.addView(image_mode_list);
			text_mode_list =getText_mode_list();
			modeSection.addView(text_mode_list);
		}
	}


	public ImageView arrow_download;
	public ImageView arrow_star;
	private View line_folderView;
	/**
	 * These field initializers run after super(context) and before the constructor body, so
	 * getContext() already works here. Both constructor branches overwrite all twelve of these
	 * sizes, so these defaults never reach a view.
	 */
	int padding = UtilTool.getDP(getContext(), 4);
	int icon_hight_width = UtilTool.getDP(getContext(), 48);
	int image_padding = UtilTool.getDP(getContext(), 6);
	int switch_hight = UtilTool.getDP(getContext(), 32);
	int switch_width = UtilTool.getDP(getContext(), 72);
	int switch_width_padding = UtilTool.getDP(getContext(), 12);
	int arrow_hight_padding = UtilTool.getDP(getContext(), 12);
	int arrow_width_padding = UtilTool.getDP(getContext(), 12);
	int titlebarTextsize = 24;
	int titlecloseTextsize = 18;
	int itemTextsize = 20;
	int remindTextsize = 16;
	private ScrollView springBackScrollView;
	private Ruler ruler;
	/**
	 * Holds the int from getDP as a double; each divider casts it back with (int).
	 */
	double line_hight;
	public TextView titileBarTextView;
	public TextView closeTextView;
	private View lineView;
	private RelativeLayout folderCountSection;
	public ImageViewScale image_folderView;
	public TextView text_folderView;
	/**
	 * Public switches are how outside code reads and sets the options; every switch is built
	 * checked, so any stored value has to be applied after construction.
	 */
	public Switch switch_folderView;
	private TextView text_folder_value_View;
	private RelativeLayout marqueeSection;
	private ImageViewScale image_marqueeView;
	private TextView text_marqueeView;
	public Switch switch_marqueeView;
	private View line_marqueeView;
	private TextView text_marqueeView_value;
	private RelativeLayout mediaSection;
	public ImageViewScale image_imageView;
	public TextView text_imageView;
	public Switch switch_imageView;
	private View line_imageView;
	public ImageViewScale image_videoView;
	public TextView text_videoView;
	public Switch switch_videoView;
	private View line_videoView;
	public ImageViewScale image_pdfView;
	public TextView text_pdfView;
	public Switch switch_pdfView;
	private View line_pdfView;
	public ImageViewScale image_fileView;
	public TextView text_fileView;
	public Switch switch_fileView;
	private View line_fileView;
	public ImageViewScale image_bookView;
	public TextView text_bookView;
	public Switch switch_bookView;
	private View line_bookView;
	public ImageViewScale image_folder2View;
	public TextView text_folder2View;
	public Switch switch_folder2View;
	private View line_folder2View;
	private TextView text_filter_value;

	/**
	 * Public, and also the parent of layout_download, so changes to it affect both the star and
	 * download rows.
	 */
	public RelativeLayout layout_star;
	public ImageViewScale image_starView;
	public TextView text_starView;
	public View line_starView;

	public RelativeLayout layout_download;
	public ImageViewScale image_downloadView;
	public TextView text_downloadView;
	public View line_downloadView;

	private RelativeLayout modeSection;
	public ImageViewScale image_mode_gird;
	public TextView text_mode_gird;
	private View line_mode;
	public ImageViewScale image_mode_list;
	public TextView text_mode_list;


	//标题栏
	private TextView getTitileBarTextView() {
		// Full width with centered text; its vertical padding of image_padding, 12dp on a tablet
		// and 6dp on a phone, sets the bar height around the text. A generated id lets
		// RelativeLayout rules elsewhere refer to it.
		TextView titileBarTextView = new TextView(getContext());
		titileBarTextView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titileBarTextView.setLayoutParams(mylayoutparams);
		titileBarTextView.setPadding(0,image_padding,0,image_padding);
		titileBarTextView.setTextColor(Color.BLACK);
		titileBarTextView.setBackgroundColor(0xFFF5F5F5);
		titileBarTextView.setGravity(Gravity.CENTER);
		titileBarTextView.setText(R.string.Text_Setting_setting);
		titileBarTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,titlebarTextsize);
		return titileBarTextView;
	}

	private TextView getCloseTextView() {
		// WRAP_CONTENT in both directions and indented from the left by padding; no click handling
		// is attached here.
		TextView titileCloseTextView = new TextView(this.getContext());
		titileCloseTextView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mylayoutparams.leftMargin = padding;
		titileCloseTextView.setLayoutParams(mylayoutparams);
		titileCloseTextView.setPadding(0,image_padding,0,image_padding);
		titileCloseTextView.setText(R.string.Text_Setting_close);
		titileCloseTextView.setTextColor(0xFF649AFB);
		titileCloseTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,titlecloseTextsize);
		titileCloseTextView.setGravity(Gravity.CENTER);
		return titileCloseTextView;
	}

	private View getLineView() {
		// Its height comes from ruler.getH(0.5), cast to int, and titileBarTextView must already
		// be assigned or getId() throws.
		View lineView = new View(getContext());
		lineView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) this.ruler.getH(0.5));
		mylayoutparams.topMargin= UtilTool.getDP(getContext(), 22);
		mylayoutparams.addRule(BELOW, titileBarTextView.getId());
		lineView.setLayoutParams(mylayoutparams);
		return lineView;
	}

	private ScrollView getSpringBackScrollView() {
		// MATCH_PARENT height below the title bar gives the scroll view all space left under it;
		// titileBarTextView must be set first, or getId() throws.
		ScrollView bgSpringBackScrollView = new ScrollView(getContext());
		bgSpringBackScrollView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mylayoutparams.addRule(BELOW, titileBarTextView.getId());
		bgSpringBackScrollView.setLayoutParams(mylayoutparams);
		OverScrollDecoratorHelper.setUpOverScroll(bgSpringBackScrollView);
		return bgSpringBackScrollView;
	}

	//显示设置菜单
	private RelativeLayout getFolderCountSection() {
		// The BELOW rule names the title bar, a child of SettingView rather than of mainlayout;
		// RelativeLayout resolves anchors only among siblings, so this section sits at the top of
		// mainlayout, pushed down by its top margin.
		RelativeLayout relativeLayout=new RelativeLayout(getContext());
		relativeLayout.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mylayoutparams.addRule(BELOW, titileBarTextView.getId());
		mylayoutparams.topMargin=ruler.getH(4f);
		relativeLayout.setBackgroundColor(Color.WHITE);
		relativeLayout.setLayoutParams(mylayoutparams);
		return relativeLayout;
	}

	private ImageViewScale getImage_folderView() {
		// Left and right margins are twice image_padding, so on a phone the icon sits 12dp in with
		// 12dp before the label. The inner padding of half image_padding, about 3dp per side on a
		// phone, shrinks the drawn image inside the 32dp square.
		ImageViewScale image_folderView = new ImageViewScale(getContext(), R.drawable.archive_folder2,"folder_count");
		image_folderView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2, image_padding, image_padding*2, image_padding);
		image_folderView.setLayoutParams(mylayoutparams);
		image_folderView.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		return image_folderView;
	}
	
	private TextView getText_folderView() {
		// The label is as tall as the icon and has the same top and bottom margins, so with CENTER
		// gravity its text lines up vertically with the icon.
		TextView text_folderView = new TextView(getContext());
		text_folderView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_folderView.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_folderView.setLayoutParams(mylayoutparams);
		text_folderView.setText(R.string.Text_Setting_folder_count);
		text_folderView.setTextSize(itemTextsize);
		text_folderView.setTextColor(Color.BLACK);
		text_folderView.setGravity(Gravity.CENTER);
		return text_folderView;
	}

	private Switch getSwitch_folderView() {
		// ALIGN_PARENT_RIGHT pins the switch to the section's right edge; it measures switch_width
		// by switch_hight, 60x34dp on a phone and 72x40dp on a tablet, with padding as top and
		// bottom margin.
		Switch switch_View = new Switch(getContext());
		switch_View.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				switch_width, switch_hight);
		mylayoutparams.setMargins(switch_width_padding, padding, switch_width_padding, padding);
		mylayoutparams.addRule(ALIGN_PARENT_RIGHT);
		switch_View.setLayoutParams(mylayoutparams);
		switch_View.setChecked(true);
		switch_View.isChecked();
		switch_View.setEnabled(true);
		return switch_View;
	}

	private TextView getText_folder_value_View() {
		// Gray hint at remindTextsize, placed BELOW folderCountSection with image_padding on the
		// left, top and bottom; its height is a fixed 24dp whatever the string's length.
		TextView text_value= new TextView(getContext());
		text_value.setId( generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, UtilTool.getDP(getContext(), 24));
		mylayoutparams.addRule(BELOW, folderCountSection.getId());
		mylayoutparams.setMargins(image_padding, image_padding, 0, image_padding);
		text_value.setLayoutParams(mylayoutparams);
		text_value.setText(R.string.Text_Setting_folder_sum);
		text_value.setTextSize(remindTextsize);
		text_value.setTextColor(Color.GRAY);
		text_value.setGravity(Gravity.CENTER);
		return text_value;
	}

	private RelativeLayout getMarqueeSection() {
		// Reads folderCountSection's id, so it must run after that field is assigned.
		RelativeLayout relativeLayout=new RelativeLayout(getContext());
		relativeLayout.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mylayoutparams.addRule(BELOW, folderCountSection.getId());
		// Both this section and the folder hint anchor to folderCountSection. The gray mainlayout
		// background shows in the top-margin gap.
		mylayoutparams.topMargin=ruler.getH(8f);
		relativeLayout.setBackgroundColor(Color.WHITE);
		relativeLayout.setLayoutParams(mylayoutparams);
		return relativeLayout;
	}

	private ImageViewScale getImage_marqueeView() {
		// Same geometry as the folder icon; as the section's first child with no vertical rule, it
		// sits at the section's top.
		ImageViewScale image_marqueeView = new ImageViewScale(getContext(), R.drawable.archive_row,"marquee" );
		image_marqueeView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2, image_padding, image_padding*2, image_padding);
		image_marqueeView.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_marqueeView.setLayoutParams(mylayoutparams);
		return image_marqueeView;
	}
	
	private TextView getText_marqueeView() {
		TextView text_marqueeView = new TextView(getContext());
		text_marqueeView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_marqueeView.getId());
		text_marqueeView.setLayoutParams(mylayoutparams);
		// setMargins runs after setLayoutParams here, but it changes the same params object the
		// label already holds, so the margins still apply when the panel is first laid out.
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_marqueeView.setText(R.string.Text_Setting_marquee);
		text_marqueeView.setTextSize(itemTextsize);
		text_marqueeView.setTextColor(Color.BLACK);
		text_marqueeView.setGravity(Gravity.CENTER);
		return  text_marqueeView;
	}

	private Switch getSwitch_marqueeView() {
		Switch switch_marqueeView = new Switch(getContext());
		switch_marqueeView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				switch_width, switch_hight);
		mylayoutparams.setMargins(switch_width_padding, padding, switch_width_padding, padding);
		mylayoutparams.addRule(ALIGN_PARENT_RIGHT);
		switch_marqueeView.setLayoutParams(mylayoutparams);
		switch_marqueeView.setChecked(true);
		switch_marqueeView.isChecked();
		switch_marqueeView.setEnabled(true);
		return switch_marqueeView;
	}

	private View getLinemarqueeView() {
		// No RIGHT_OF rule, so unlike the media dividers this one spans the full section width,
		// directly under the icon's bottom margin.
		View line_marqueeView = new View(getContext());
		line_marqueeView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		mylayoutparams.addRule(BELOW, image_marqueeView.getId());
		line_marqueeView.setBackgroundColor(0xCCCCCCCC);
		line_marqueeView.setLayoutParams(mylayoutparams);
		return line_marqueeView;
	}

	private TextView getText_marqueeView_value() {
		// Anchored BELOW marqueeSection, so it appears under the whole marquee section, with the
		// same fixed 24dp height as the other hints.
		TextView text_value= new TextView(getContext());
		text_value.setId( generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, UtilTool.getDP(getContext(), 24));
		mylayoutparams.addRule(BELOW, marqueeSection.getId());
		mylayoutparams.setMargins(image_padding, image_padding, 0, image_padding);
		text_value.setLayoutParams(mylayoutparams);
		text_value.setText(R.string.Text_Setting_marquee_long);
		text_value.setTextSize(remindTextsize);
		text_value.setTextColor(Color.GRAY);
		text_value.setGravity(Gravity.CENTER);
		return text_value;
	}

	//启用关闭媒体文件
	private RelativeLayout getMediaSection() {
		// Its WRAP_CONTENT height is the sum of six rows: on a phone each row is 44dp plus a 1dp
		// divider, so 6 x 45 gives about 270dp.
		RelativeLayout relativeLayout=new RelativeLayout(getContext());
		relativeLayout.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mylayoutparams.addRule(BELOW, marqueeSection.getId());
		mylayoutparams.topMargin=ruler.getH(8f);
		relativeLayout.setBackgroundColor(Color.WHITE);
		relativeLayout.setLayoutParams(mylayoutparams);
		return relativeLayout;
	}

	private ImageViewScale getImage_imageView() {
		ImageViewScale image_imageView = new ImageViewScale(getContext(), R.drawable.archive_image,"image" );
		image_imageView.setId(    generateViewId());
		// The first media row has no BELOW rule, so it sits at the top of mediaSection. Each
		// later row anchors below the divider of the row before it.
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2,  image_padding, image_padding*2, image_padding);
		image_imageView.setLayoutParams(mylayoutparams);
		image_imageView.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		return image_imageView;
	}
	private TextView getText_imageView() {
		TextView text_imageView = new TextView(getContext());
		text_imageView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_imageView.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_imageView.setLayoutParams(mylayoutparams);
		text_imageView.setText(R.string.Text_Setting_image);
		text_imageView.setTextSize(itemTextsize);
		text_imageView.setTextColor(Color.BLACK);
		text_imageView.setGravity(Gravity.CENTER);
		return  text_imageView;
	}

	private Switch getSwitch_imageView() {
		Switch switch_imageView = new Switch(getContext());
		switch_imageView.setId(   generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				switch_width, switch_hight);
		mylayoutparams.setMargins(switch_width_padding, padding, switch_width_padding, padding);
		mylayoutparams.addRule(ALIGN_PARENT_RIGHT);
		switch_imageView.setLayoutParams(mylayoutparams);
		switch_imageView.setChecked(true);
		switch_imageView.isChecked();
		switch_imageView .setEnabled(true);
		return switch_imageView ;
	}

	private View getLineImageView() {
		// The divider starts RIGHT_OF the icon, past the icon's right margin, so it is indented
		// under the label and switch and then fills to the right edge.
		View line_imageView = new View(getContext());
		line_imageView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		mylayoutparams.addRule(BELOW, image_imageView.getId());
		mylayoutparams.addRule(RIGHT_OF, image_imageView.getId());
		line_imageView.setBackgroundColor(0xCCCCCCCC);
		line_imageView.setLayoutParams(mylayoutparams);
		return line_imageView;
	}

	private ImageViewScale getImage_videoView() {
		ImageViewScale image_videoView = new ImageViewScale(getContext(), R.drawable.archive_video,"video" );
		image_videoView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2, image_padding, image_padding*2, image_padding);
		image_videoView.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_videoView.setLayoutParams(mylayoutparams);
		// The BELOW rule is added after setLayoutParams, on the same params object, so the icon
		// still lands under line_imageView; line_imageView must be assigned first.
		mylayoutparams.addRule(BELOW, line_imageView.getId());
		return image_videoView;
	}

	private TextView getText_videoView() {
		TextView text_videoView = new TextView(getContext());
		text_videoView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_videoView.getId());
		// Label and switch repeat the icon's BELOW rule, because in a RelativeLayout each view
		// needs its own vertical anchor; without it they would sit at the top of the section, over
		// the first row.
		mylayoutparams.addRule(BELOW, line_imageView.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_videoView.setLayoutParams(mylayoutparams);
		text_videoView.setText(R.string.Text_Setting_video);
		text_videoView.setTextSize(itemTextsize);
		text_videoView.setTextColor(Color.BLACK);
		text_videoView.setGravity(Gravity.CENTER);
		return text_videoView;
	}

	private Switch getSwitch_videoView() {
		Switch switch_videoView = new Switch(getContext());
		switch_videoView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				switch_width, switch_hight);
		mylayoutparams.setMargins(switch_width_padding, padding, switch_width_padding, padding);
		// Same anchor as the video icon and label, so all three start on one line under the image
		// row's divider.
		mylayoutparams.addRule(BELOW, line_imageView.getId());
		mylayoutparams.addRule(ALIGN_PARENT_RIGHT);
		switch_videoView.setLayoutParams(mylayoutparams);
		switch_videoView.setChecked(true);
		switch_videoView .setEnabled(true);
		return switch_videoView ;
	}

	private View getLinevideoView() {
		View line_videoView = new View(getContext());
		line_videoView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		// Indented like the image row's divider; the pdf row reads this id, so it must be built
		// before getImage_pdfView.
		mylayoutparams.addRule(BELOW, image_videoView.getId());
		mylayoutparams.addRule(RIGHT_OF, image_videoView.getId());
		line_videoView.setBackgroundColor(0xCCCCCCCC);
		line_videoView.setLayoutParams(mylayoutparams);
		return line_videoView;
	}

	private ImageViewScale getImage_pdfView() {
		ImageViewScale image_pdfView = new ImageViewScale(getContext(), R.drawable.archive_pdf,"pdf" );
		image_pdfView.setId(  generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2, image_padding, image_padding*2, image_padding);
		image_pdfView.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_pdfView.setLayoutParams(mylayoutparams);
		// Anchors the pdf row under the video divider, added to the params object already set on
		// the icon.
		mylayoutparams.addRule(BELOW, line_videoView.getId());
		return image_pdfView;
	}

	private TextView getText_pdfView() {
		TextView text_pdfView = new TextView(getContext());
		text_pdfView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_pdfView.getId());
		// Same BELOW anchor as the pdf icon, so the label's top margin lines it up with the icon.
		mylayoutparams.addRule(BELOW, line_videoView.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_pdfView.setLayoutParams(mylayoutparams);
		text_pdfView.setText(R.string.Text_Setting_pdf);
		text_pdfView.setTextSize(itemTextsize);
		text_pdfView.setTextColor(Color.BLACK);
		text_pdfView.setGravity(Gravity.CENTER);
		return  text_pdfView;
	}

	private Switch getSwitch_pdfView() {
		Switch switch_pdfView = new Switch(getContext());
		switch_pdfView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				switch_width, switch_hight);
		mylayoutparams.setMargins(switch_width_padding, padding, switch_width_padding, padding);
		mylayoutparams.addRule(ALIGN_PARENT_RIGHT);
		mylayoutparams.addRule(BELOW, line_videoView.getId()); 
		switch_pdfView.setLayoutParams(mylayoutparams);
		switch_pdfView.setChecked(true);
		switch_pdfView.isChecked();
		switch_pdfView .setEnabled(true);
		return switch_pdfView ;
	}

	private View getLinepdfView() {
		View line_pdfView = new View(getContext());
		line_pdfView.setId( generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		mylayoutparams.addRule(BELOW, image_pdfView.getId());
		mylayoutparams.addRule(RIGHT_OF, image_videoView.getId());
		line_pdfView.setBackgroundColor(0xCCCCCCCC);
		line_pdfView.setLayoutParams(mylayoutparams);
		return line_pdfView;
	}

	
	private ImageViewScale getImage_fileView() {
		// The file row uses the archive_word drawable with the tag "office"; its icon, label and
		// switch all anchor below line_pdfView.
		ImageViewScale image_fileView = new ImageViewScale(getContext(), R.drawable.archive_word,"office");
		image_fileView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2, image_padding, image_padding*2, image_padding);
		image_fileView.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_fileView.setLayoutParams(mylayoutparams);
		mylayoutparams.addRule(BELOW, line_pdfView.getId());
		return image_fileView;
	}

	private TextView getText_fileView() {
		TextView text_fileView = new TextView(getContext());
		text_fileView.setId(  generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_fileView.getId());
		mylayoutparams.addRule(BELOW, line_pdfView.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding); 
		text_fileView.setLayoutParams(mylayoutparams);
		text_fileView.setText(R.string.Text_Setting_word);
		text_fileView.setTextSize(itemTextsize);
		text_fileView.setTextColor(Color.BLACK);
		text_fileView.setGravity(Gravity.CENTER);
		return  text_fileView;
	}

	private Switch getSwitch_fileView() {
		Switch switch_fileView = new Switch(getContext());
		switch_fileView.setId(  generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				switch_width, switch_hight);
		mylayoutparams.setMargins(switch_width_padding, padding, switch_width_padding, padding);
		mylayoutparams.addRule(ALIGN_PARENT_RIGHT);
		// Anchored under the pdf divider like the rest of the file row, with ALIGN_PARENT_RIGHT
		// keeping it at the section edge.
		mylayoutparams.addRule(BELOW, line_pdfView.getId());
		switch_fileView.setLayoutParams(mylayoutparams);
		switch_fileView.setChecked(true);
		switch_fileView.isChecked();
		return switch_fileView ;
	}

	private View getLinefileView() {
		View line_fileView = new View(getContext());
		line_fileView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		mylayoutparams.addRule(BELOW, image_fileView.getId());
		mylayoutparams.addRule(RIGHT_OF, image_fileView.getId());
		line_fileView.setBackgroundColor(0xCCCCCCCC);
		line_fileView.setLayoutParams(mylayoutparams);
		return line_fileView;
	}

	private ImageViewScale getImage_bookView() {
		// The book row follows the same pattern, its three views anchored below line_fileView.
		ImageViewScale image_bookView = new ImageViewScale(getContext(), R.drawable.archive_book,"book" );
		image_bookView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2, image_padding, image_padding*2, image_padding);
		image_bookView.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_bookView.setLayoutParams(mylayoutparams);
		mylayoutparams.addRule(BELOW, line_fileView.getId());
		return image_bookView;
	}

	private TextView getText_bookView() {
		TextView text_bookView = new TextView(getContext());
		text_bookView.setId( generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_bookView.getId());
		mylayoutparams.addRule(BELOW, line_fileView.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_bookView.setLayoutParams(mylayoutparams);
		text_bookView.setText(R.string.Text_Setting_book);
		text_bookView.setTextSize(itemTextsize);
		text_bookView.setTextColor(Color.BLACK);
		text_bookView.setGravity(Gravity.CENTER);
		return  text_bookView;
	}

	private Switch getSwitch_bookView() {
		Switch switch_bookView = new Switch(getContext());
		switch_bookView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				switch_width, switch_hight);
		mylayoutparams.setMargins(switch_width_padding, padding, switch_width_padding, padding);
		mylayoutparams.addRule(ALIGN_PARENT_RIGHT);
		// Shares the BELOW anchor of the book icon and label so all three sit on one line.
		mylayoutparams.addRule(BELOW, line_fileView.getId());
		switch_bookView.setLayoutParams(mylayoutparams);
		switch_bookView.setChecked(true);
		switch_bookView.isChecked();
		return switch_bookView ;
	}

	private View getLinebookView() {
		View  line_bookView = new View(getContext());
		line_bookView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		mylayoutparams.addRule(BELOW, image_bookView.getId());
		mylayoutparams.addRule(RIGHT_OF, image_bookView.getId());
		line_bookView.setBackgroundColor(0xCCCCCCCC);
		line_bookView.setLayoutParams( mylayoutparams);
		return line_bookView;
	}
	
	private ImageViewScale getImage_folder2View() {
		// The last media row, anchored below line_bookView.
		ImageViewScale image_folder2View = new ImageViewScale(getContext(), R.drawable.archive_folder2,"folder" );
		image_folder2View.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2, image_padding, image_padding*2, image_padding);
		image_folder2View.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_folder2View.setLayoutParams(mylayoutparams);
		mylayoutparams.addRule(BELOW, line_bookView.getId());
		return image_folder2View;
	}

	private TextView getText_folder2View() {
		TextView text_folder2View = new TextView(getContext());
		text_folder2View.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_folder2View.getId());
		mylayoutparams.addRule(BELOW, line_bookView.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_folder2View.setLayoutParams(mylayoutparams);
		text_folder2View.setText(R.string.Text_Setting_folder);
		text_folder2View.setTextSize(itemTextsize);
		text_folder2View.setTextColor(Color.BLACK);
		text_folder2View.setGravity(Gravity.CENTER);
		return  text_folder2View;
	}

	private Switch getSwitch_folder2View() {
		Switch switch_folder2View = new Switch(getContext());
		switch_folder2View.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				switch_width, switch_hight);
		mylayoutparams.setMargins(switch_width_padding, padding, switch_width_padding, padding);
		mylayoutparams.addRule(ALIGN_PARENT_RIGHT);
		mylayoutparams.addRule(BELOW, line_bookView.getId());
		switch_folder2View.setLayoutParams(mylayoutparams);
		switch_folder2View.setChecked(true);
		switch_folder2View.isChecked();
		return switch_folder2View ;
	}

	private View getLinefolder2View() {
		View line_folder2View = new View(getContext());
		line_folder2View.setId(   generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		// No RIGHT_OF rule, so this last divider of the section spans the full width.
		mylayoutparams.addRule(BELOW, image_folder2View.getId());
		line_folder2View.setBackgroundColor(0xCCCCCCCC);
		line_folder2View.setLayoutParams( mylayoutparams );
		return line_folder2View;
	}
	
	
	private TextView getText_filter_value() {
		TextView text_value= new TextView(getContext());
		text_value.setId( generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, UtilTool.getDP(getContext(), 24));
		// Anchored to mediaSection, the whole media section, not to its last divider.
		mylayoutparams.addRule(BELOW, mediaSection.getId());
		// Like the other hints it uses image_padding margins on three sides and gray text at
		// remindTextsize.
		mylayoutparams.setMargins(image_padding, image_padding, 0, image_padding);
		text_value.setLayoutParams(mylayoutparams);
		text_value.setText(R.string.Text_Setting_not_open_folder);
		text_value.setTextSize(remindTextsize);
		text_value.setTextColor(Color.GRAY);
		text_value.setGravity(Gravity.CENTER);
		return text_value;
	}
	
	//收藏和下载按钮
	private RelativeLayout getStarSection() {
		// Placed BELOW mediaSection, the same anchor as the filter hint, with a top margin from
		// ruler.getH(8f).
		RelativeLayout relativeLayout=new RelativeLayout(getContext());
		relativeLayout.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mylayoutparams.addRule(BELOW, mediaSection.getId());
		mylayoutparams.topMargin=ruler.getH(8f);
		relativeLayout.setBackgroundColor(Color.WHITE);
		relativeLayout.setLayoutParams(mylayoutparams);
		return relativeLayout;
	}
	
	
	private ImageViewScale getImage_starView() {
		// The star row has an icon, label and divider but no switch.
		ImageViewScale image_starView = new ImageViewScale(getContext(), R.drawable.archive_star,"star" );
		image_starView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2,  image_padding, image_padding*2, image_padding);
		image_starView.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_starView.setLayoutParams(mylayoutparams); 
		return image_starView;
	}
	private TextView getText_starView() {
		TextView text_starView = new TextView(getContext());
		text_starView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_starView.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_starView.setLayoutParams(mylayoutparams);
		text_starView.setText(R.string.Text_Setting_star);
		text_starView.setTextSize(itemTextsize);
		text_starView.setTextColor(Color.BLACK);
		text_starView.setGravity(Gravity.CENTER);
		return  text_starView;
	}

	private View getLinestarView() {
		View line_starView = new View(getContext());
		line_starView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		mylayoutparams.addRule(BELOW, image_starView.getId());
		// Indented like the media dividers; layout_download hangs below it, so it must be built
		// before getLayout_dowmload.
		mylayoutparams.addRule(RIGHT_OF, image_starView.getId());
		line_starView.setBackgroundColor(0xCCCCCCCC);
		line_starView.setLayoutParams(mylayoutparams);
		return line_starView;
	}

	private RelativeLayout getLayout_dowmload() {
		// A nested white RelativeLayout inside layout_star; the download row's views position
		// themselves within it.
		RelativeLayout relativeLayout=new RelativeLayout(getContext());
		relativeLayout.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mylayoutparams.addRule(BELOW, line_starView.getId());
		relativeLayout.setBackgroundColor(Color.WHITE);
		relativeLayout.setLayoutParams(mylayoutparams);
		return relativeLayout;
	}

	private ImageViewScale getImage_downloadView() {
		ImageViewScale image_downloadView = new ImageViewScale(getContext(), R.drawable.archive_download_setting,"download" );
		image_downloadView.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2,  image_padding, image_padding*2, image_padding);
		image_downloadView.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_downloadView.setLayoutParams(mylayoutparams);
		// line_starView is a child of layout_star, not of layout_download, so RelativeLayout finds
		// no sibling with that id and ignores this rule; the icon sits at the top of
		// layout_download, which is itself below the star divider.
		mylayoutparams.addRule(BELOW, line_starView.getId());
		return image_downloadView;
	}

	private TextView getText_downloadView() {
		TextView text_downloadView = new TextView(getContext());
		text_downloadView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_downloadView.getId());
		// The same holds for this BELOW rule; the label is placed by RIGHT_OF and its own margins
		// inside layout_download.
		mylayoutparams.addRule(BELOW, line_starView.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_downloadView.setLayoutParams(mylayoutparams);
		text_downloadView.setText(R.string.Text_Setting_downloag);
		text_downloadView.setTextSize(itemTextsize);
		text_downloadView.setTextColor(Color.BLACK);
		text_downloadView.setGravity(Gravity.CENTER);
		return  text_downloadView;
	}

	private View getLinedownloadView() {
		View line_downloadView = new View(getContext());
		line_downloadView.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		// No RIGHT_OF rule, so this divider spans the full width of layout_download.
		mylayoutparams.addRule(BELOW, image_downloadView.getId());
		line_downloadView.setBackgroundColor(0xCCCCCCCC);
		line_downloadView.setLayoutParams(mylayoutparams);
		return line_downloadView;
	}


	private TextView getText_down_star_value() {
		TextView text_value= new TextView(getContext());
		text_value.setId( generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, UtilTool.getDP(getContext(), 24));
		// layout_star wraps the nested download row, so this hint lands under both the star and
		// download rows.
		mylayoutparams.addRule(BELOW, layout_star.getId());
		mylayoutparams.setMargins(image_padding, image_padding, 0, image_padding);
		text_value.setLayoutParams(mylayoutparams);
		text_value.setText(R.string.Text_Setting_download_star_value);
		text_value.setTextSize(remindTextsize);
		text_value.setTextColor(Color.GRAY);
		text_value.setGravity(Gravity.CENTER);
		return text_value;
	}


	//显示模式
	private RelativeLayout getModeSection() {
		// Built only when isShowSortField is true, and reads layout_star's id, so it must follow
		// getStarSection.
		RelativeLayout relativeLayout=new RelativeLayout(getContext());
		relativeLayout.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mylayoutparams.addRule(BELOW, layout_star.getId());
		mylayoutparams.topMargin=ruler.getH(8f);
		relativeLayout.setBackgroundColor(Color.WHITE);
		relativeLayout.setLayoutParams(mylayoutparams);
		return relativeLayout;
	}

	private ImageViewScale getImage_mode_gird() {
		// The mode rows pair an icon with a label; neither row has a switch.
		ImageViewScale image_mode_gird=new ImageViewScale(getContext(),R.drawable.archive_grid,"grid");
		image_mode_gird.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2,  image_padding, image_padding*2, image_padding);
		image_mode_gird.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_mode_gird.setLayoutParams(mylayoutparams);
		return image_mode_gird;
	}

	private TextView getText_mode_gird() {
		TextView text_mode_gird = new TextView(getContext());
		text_mode_gird.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams( 
				LayoutParams.MATCH_PARENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_mode_gird.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding); 
		text_mode_gird.setLayoutParams(mylayoutparams);
		text_mode_gird.setText(R.string.Text_Setting_grid);
		text_mode_gird.setTextSize(itemTextsize);
		text_mode_gird.setTextColor(Color.BLACK);
		text_mode_gird.setGravity(Gravity.CENTER_VERTICAL);
		return  text_mode_gird;
	}

	private View getLine_mode() {
		View line_mode = new View(getContext());
		line_mode.setId(generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int)line_hight);
		mylayoutparams.addRule(BELOW, image_mode_gird.getId());
		// Indented from the grid icon like the media dividers; the list row anchors below it.
		mylayoutparams.addRule(RIGHT_OF, image_mode_gird.getId());
		line_mode.setBackgroundColor(0xCCCCCCCC);
		line_mode.setLayoutParams(mylayoutparams);
		return line_mode;
	}
	
	private ImageViewScale getImage_mode_list() {
		ImageViewScale image_mode_list = new ImageViewScale(getContext(), R.drawable.archive_list,"list" );
		image_mode_list.setId(    generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				icon_hight_width, icon_hight_width);
		mylayoutparams.setMargins(image_padding*2,  image_padding, image_padding*2, image_padding);
		image_mode_list.setPadding(image_padding / 2, image_padding / 2, image_padding / 2, image_padding / 2);
		image_mode_list.setLayoutParams(mylayoutparams);
		// Anchors the list row under line_mode, on the params object already set on the icon.
		mylayoutparams.addRule(BELOW, line_mode.getId());
		return image_mode_list;
	}

	private TextView getText_mode_list() {
		TextView text_mode_list = new TextView(getContext());
		text_mode_list.setId(   generateViewId());
		RelativeLayout.LayoutParams mylayoutparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, icon_hight_width);
		mylayoutparams.addRule(RIGHT_OF, image_mode_list.getId());
		// Same anchor as the list icon, with the label filling the rest of the row as the grid
		// label does.
		mylayoutparams.addRule(BELOW, line_mode.getId());
		mylayoutparams.setMargins(0, image_padding, 0, image_padding);
		text_mode_list.setLayoutParams(mylayoutparams);
		text_mode_list.setText(R.string.Text_Setting_list);
		text_mode_list.setTextSize(itemTextsize);
		text_mode_list.setTextColor(Color.BLACK);
		text_mode_list.setGravity(Gravity.CENTER_VERTICAL);
		return  text_mode_list;
	}





	public SettingView Show() {
		// Casts the Context to Activity, so a non-Activity context throws ClassCastException. The
		// panel is added as the last child of the window's root view, drawing over the content;
		// calling Show again while attached throws IllegalStateException, as a view can have only
		// one parent. Returns this for chaining.
		Activity activity = (Activity) this.getContext();
		ViewGroup view = (ViewGroup) activity.getWindow().getDecorView()
				.getRootView();
		view.addView(this);
		return this;
	}

	public void Dismiss() {
		// Uses the same cast and root view as Show; removeView does nothing if the panel is not
		// attached there. System.gc only asks the runtime to collect and does not wait for it.
		Activity activity = (Activity) this.getContext();
		ViewGroup view = (ViewGroup) activity.getWindow().getDecorView()
				.getRootView();
		view.removeView(this);
		System.gc();
	}
}
