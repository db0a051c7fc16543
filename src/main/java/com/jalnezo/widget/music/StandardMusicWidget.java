/*
 * Renders a 4x2 music widget that mirrors the media session of a user-chosen player app and turns
 * its buttons into media keys. buildRemoteViews reads the saved package name, asks
 * CommNotificationListenerService for that app's active MediaController, and fills in title,
 * artist, play state and artwork. When no session or metadata is available, it falls back to a
 * cached title, artist and cover file. In day mode the artwork also drives a tinted background and
 * Palette-derived text and button colors. Click wiring depends on whether the notification
 * listener is enabled and a package is chosen, and onClick and sendMediaKey repeat those checks
 * before acting.
 */
package com.jalnezo.widget.music;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.comm.widget.sdk.dialogactivity.DialogActivity;
import com.jalnezo.jni.RaccoonComm;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

import unnamed.BgRadiusSeekbarFeature;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import androidx.palette.graphics.Palette;
import unnamed.ColorUtils2;
import unnamed.DensityUtil;
import unnamed.DrawableUtils;
import unnamed.GravitySetting;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.AppLog;
import unnamed.MusicAppPickerFragment;
import unnamed.StandardMusicSettingsPage;
import unnamed.NextButtonItem;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.RowContainerView;
import unnamed.RandomRange;
import unnamed.TextViewHolder;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetBinding(StandardMusicSettingsPage.class)
@WidgetInfo3(
        widgetId = 78,
        searchId = 1078,
        widgetName = "音乐小部件#1",
        widgetDescription = "",
        needWidth = 4,
        needHeight = 2,
        previewWidth = 4,
        previewHeight = 2
)
public class StandardMusicWidget extends BaseClockWidget {
    /**
     * Handles the click ids that buildRemoteViews wires up. A disabled notification listener
     * always leads to the app picker, because no session can be read without it. A missing package
     * leads to a toast. A set package launches the app only from the album view. The three buttons
     * go to sendMediaKey with codes 0, 1 and 2.
     */
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Null when no app has been picked; TextUtils.isEmpty below treats null and "" the same
        // way.
        String packageName = getSettings().get("launch_app_package_name", String.class, null);
        String design_music = context.getString(R.string.design_music);
        if(viewId == R.id.parent_click){
            boolean isServiceEnabled = ColorUtils2.isServiceEnabled(context, CommNotificationListenerService.class);
            if(!isServiceEnabled){
                SDKFunctionActivity.start(this, context, MusicAppPickerFragment.class, null);
            }else {
                // With the listener enabled and a package chosen, a click on the parent area does
                // nothing here.
                if(TextUtils.isEmpty(packageName)){
                    showToast(context, design_music);
                }
            }
        }else if(viewId == R.id.album){

            boolean isServiceEnabled = ColorUtils2.isServiceEnabled(context, CommNotificationListenerService.class);
            if(!isServiceEnabled){
                SDKFunctionActivity.start(this, context, MusicAppPickerFragment.class, null);
            }else {
                if(TextUtils.isEmpty(packageName)){
                    showToast(context, design_music);
                }else {
                    ColorUtils2.launchTarget(context, packageName);
                }
            }
        }else if(viewId == R.id.prev_btn) {
            sendMediaKey(context, packageName, 0);
        }else if(viewId == R.id.play_btn){
            sendMediaKey(context, packageName, 1);
        }else if(viewId == R.id.next_btn){
            sendMediaKey(context, packageName, 2);
        }
    }


    // action: 0 = previous, 1 = play/pause, 2 = next
    public final void sendMediaKey(Context context, String packageName, int action) {
        // The checks run in a fixed order: listener permission first, then the chosen package,
        // then a live controller. Each earlier failure returns before the later steps would need
        // what they lack.
        boolean isServiceEnabled = ColorUtils2.isServiceEnabled(context, CommNotificationListenerService.class);
        if(!isServiceEnabled){
            DialogActivity.show(context, MusicAppPickerFragment.class);
            return;
        }
        if(TextUtils.isEmpty(packageName)){
            ToastUtils.show(R.string.please_pick_music_app);
            showToast(context, context.getString(R.string.music_app_not_run));
            return;
        }
        // A null controller means the app has no active session. In that case the app is launched
        // instead, whatever the action was, so the key press is not delivered.
        MediaController mediaController = CommNotificationListenerService.getActiveController(context, packageName);
        if (mediaController != null) {
            // The switch has no default, so an action other than 0, 1 or 2 sends nothing.
            switch (action){
                case 1: {
                    AppLog.log("sendMediaButtonKey KEYCODE_MEDIA_PLAY_PAUSE");
                    CommNotificationListenerService.dispatchMediaKey(mediaController, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    break;
                }
                case 0: {
                    AppLog.log("sendMediaButtonKey KEYCODE_MEDIA_PREVIOUS");
                    CommNotificationListenerService.dispatchMediaKey(mediaController, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                }
                case 2: {
                    AppLog.log("sendMediaButtonKey KEYCODE_MEDIA_NEXT");
                    CommNotificationListenerService.dispatchMediaKey(mediaController, KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                }
            }
        }else {
            ColorUtils2.launchTarget(context, packageName);
        }
    }

    public StandardMusicWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onStart(RandomRange settings) {
        // The listener goes into a static list. It must be removed in onStop, or the list keeps
        // this widget alive.
        CommNotificationListenerService.listeners.add(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the same listener instance that onStart added.
        CommNotificationListenerService.listeners.remove(listener);
    }

    /**
     * The preview is a fixed drawable picked by night mode; no session data or settings are read.
     */
    @Override
    public View createPreview(WidgetRenderArgs args) {
        ImageView imageView = new ImageView(args.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(args.isNight?R.drawable.appwidget_music_standard_img_preview_night:R.drawable.appwidget_music_standard_img_preview);
        return imageView;
    }
    /**
     * Every view first gets a default look for the "not running" state. The later branches
     * overwrite only what the current permission, package and session allow, so any early exit
     * still leaves a complete widget.
     */
    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;

        RemoteItemView remoteViews = new RemoteItemView(this, R.layout.appwidget_music_standard);

        RowContainerView parent_layout = new RowContainerView(remoteViews, R.id.parent_layout);

        BackgroundImageHolder bg_img = new BackgroundImageHolder(remoteViews, R.id.bg_img);

        RowContainerView parent_click = new RowContainerView(remoteViews, R.id.parent_click);

        BackgroundImageHolder album = new BackgroundImageHolder(remoteViews, R.id.album);

        BackgroundImageHolder app_icon_img = new BackgroundImageHolder(remoteViews, R.id.app_icon_img);

        TextViewHolder tips = new TextViewHolder(remoteViews, R.id.tips);

        TextViewHolder song_name = new TextViewHolder(remoteViews, R.id.song_name);

        TextViewHolder artist = new TextViewHolder(remoteViews, R.id.artist);

        BackgroundImageHolder prev_btn = new BackgroundImageHolder(remoteViews, R.id.prev_btn);
        BackgroundImageHolder play_btn = new BackgroundImageHolder(remoteViews, R.id.play_btn);
        BackgroundImageHolder next_btn = new BackgroundImageHolder(remoteViews, R.id.next_btn);

        int color = args.textColor;
        // Caps the secondary text alpha at 153, which is 255 * 0.6, and keeps the RGB. For
        // example, 0xFFFFFFFF becomes 0x99FFFFFF, while a color whose alpha is already 153 or
        // lower passes through unchanged.
        int textColor = (Color.alpha(color) > 255 * 0.6)? ((153 << 24 | (color & 0x00ffffff)))
                : color;
        String launchAppPackageName = settings.get("launch_app_package_name", String.class, null);
        boolean isShowIcon = NextButtonItem.getValue(settings, true);
        // Defaults to 15 when no radius is saved; the value is later passed to
        // ColorUtils2.getAccentColor.
        int radius = BgRadiusSeekbarFeature.loadRadius(settings, 15);


        // The 2.125 ratio matches the aspectRatio of 2125/1000 used below to size the day-mode
        // background bitmap.
        bg_img.loadBackground(args,2.125f);
        parent_layout.setGravity(GravitySetting.load(settings, Gravity.LEFT | Gravity.TOP));
        app_icon_img.setColor(color);
        // Cleared up front so the icon view shows nothing if the icon lookup below fails.
        app_icon_img.setImageBitmap(null);
        play_btn.setImageResource(R.drawable.appwidget_music_standard_ic_play);

        play_btn.setColor(color);
        prev_btn.setColor(color);
        next_btn.setColor(color);

        tips.setText(context.getString(R.string.paused));
        tips.setTextColor(textColor);

        song_name.setText(context.getString(R.string.music_app_not_run));
        song_name.setTextColor(color);

        // Sets the empty artist text directly on the remote views through the holder's view id.
        artist.remoteViews.setTextViewText(artist.viewId, "");
        artist.setTextColor(textColor);


        if(isShowIcon){
            PackageManager packageManager = context.getPackageManager();
            try {
                // Throws when the package is null or not installed. The empty catch then leaves
                // the icon view with the null bitmap set above.
                Drawable applicationIcon = packageManager.getApplicationIcon(launchAppPackageName);
                app_icon_img.setVisibility(View.VISIBLE);
                app_icon_img.setAlpha(0);
                app_icon_img.setImageAlpha(255);
                app_icon_img.setImageBitmap(DrawableUtils.toBitmap(applicationIcon));
            } catch (Exception ignored) {

            }
        }else {
            app_icon_img.setVisibility(View.GONE);
        }

        boolean isServiceEnabled = ColorUtils2.isServiceEnabled(context, CommNotificationListenerService.class);

        if(!isServiceEnabled){
            song_name.setText(context.getString(R.string.not_music_permissions));
        }else {
            if(TextUtils.isEmpty(launchAppPackageName)){
                song_name.setText(context.getString(R.string.please_pick_music_app));
            }else {

                // The cover file keeps the last artwork, so later renders without a live session
                // can still show it.
                File newFile = getCoverFile();
                MediaController mediaController = CommNotificationListenerService.getActiveController(context,launchAppPackageName);
                MediaMetadata musicMetadata = mediaController==null?null:mediaController.getMetadata();
                PlaybackState playbackState = mediaController==null?null:mediaController.getPlaybackState();
                Bitmap artwork;

                // Without a controller or metadata, the title and artist saved in store at the
                // last live render are shown, along with the saved cover. The title falls back to
                // the "not running" string.
                if(mediaController == null || musicMetadata==null){
                    song_name.setText(store.getString("current_music_title", context.getString(R.string.music_app_not_run)));
                    artist.setText(store.getString("current_music_artist",""));
                    artwork = UsageStatsUtils.load(newFile);
                }else {
                    String title = musicMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                    String artistName = musicMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                    // Saved here so that the branch above can reuse them once the session goes
                    // away.
                    store.putString("current_music_title",title);
                    store.putString("current_music_artist",artistName);

                    song_name.setText(title);
                    artist.setText(artistName);
                    // The artwork is taken from the first non-null of METADATA_KEY_ART,
                    // METADATA_KEY_ALBUM_ART and METADATA_KEY_DISPLAY_ICON.
                    artwork = musicMetadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
                    if(artwork==null){
                        artwork = musicMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                    }
                    if(artwork==null){
                        artwork = musicMetadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                    }
                    // The cover file is deleted when there is no art, so a stale cover from an
                    // earlier track is not shown later.
                    if(artwork!=null){
                        UsageStatsUtils.save(newFile, artwork);
                    }else {
                        UsageStatsUtils.delete(newFile);
                    }
                }
                // Only STATE_PLAYING switches to the pause icon and the "playing" text. Every
                // other state, or a null state, keeps the paused defaults.
                if(playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING){
                    tips.setText(context.getString(R.string.playing));
                    play_btn.setImageResource(R.drawable.appwidget_music_standard_ic_pause);
                }else {
                    tips.setText(context.getString(R.string.paused));
                }

                if(artwork!=null){

                    Bitmap blur;
                    try {
                        // Blurs a square of the shorter side, with a radius of one sixteenth of
                        // it. For example, 512x300 art gives override(300) and a radius of 18. If
                        // Glide fails, the raw artwork is used instead.
                        int min = Math.min(artwork.getWidth(), artwork.getHeight());
                        blur = Glide.with(context).asBitmap().load(artwork).override(min)
                                .apply(new RequestOptions().transform(new BlurTransformation(min/16)))
                                .submit()
                                .get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        blur = artwork;
                    }
                    album.setImageBitmap(blur);

                    // Night mode stops after the blurred album image; the tinted background and
                    // Palette colors are built only in day mode.
                    if(!args.isNight){
                        Bitmap rounder;
                        try {
                            // The rounded copy feeds three steps: the grey-based contrast color,
                            // the background composite and the Palette sampling.
                            rounder = Glide.with(context).asBitmap().load(artwork)
                                    .transform(new RoundedCorners(100))
                                    .submit()
                                    .get();
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                            rounder = artwork;
                        }
                        int contrastColor = DensityUtil.contrastColor(RaccoonComm.getGrey(rounder));

                        Point point = args.size;
                        // Fits the largest 2.125:1 box inside the widget size. For 400x200, 2.0 <
                        // 2.125, so the box is 400x188. For 500x200, 2.5 ≥ 2.125, so the box is
                        // 425x200.
                        int aspectRatio = 2125;
                        if(((float) point.x /point.y < ((float) aspectRatio/1000))) {
                            point = new Point(point.x, (int) (point.x / ((float) aspectRatio/1000)));
                        }else {
                            point = new Point((int) (point.y * ((float) aspectRatio/1000)),point.y);
                        }
                        int width = point.x;
                        int height = point.y;
                        int accentColor = ColorUtils2.getAccentColor(context, radius);
                        // The rounded art is drawn at alpha 153 over a canvas filled with the
                        // contrast color, so the contrast color shows through it.
                        Paint alphaPaint = new Paint();
                        alphaPaint.setAlpha(153);//透明度
                        alphaPaint.setAntiAlias(true);//抗锯齿
                        alphaPaint.setDither(true);//防抖动
                        //新创建一个跟输入的 bitmap的大小一样的bitmap
                        Bitmap output =Bitmap.createBitmap( rounder.getWidth(),
                                rounder.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        canvas.drawColor(contrastColor);
                        canvas.drawBitmap(rounder, new Matrix(), alphaPaint);
                        try {
                            // Scales the composite to the fitted box and filters it with the
                            // accent color. If Glide fails, the unscaled and unfiltered composite
                            // is kept.
                            output = Glide.with(context).asBitmap().load(output).override(width, height)//叠加不同颜色处理
                                    .apply(new RequestOptions().transform(new ColorFilterTransformation(accentColor)))
                                    .submit()
                                    .get();
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The view's own alpha is set to 0 while the image alpha is 255, as done
                        // for the app icon above.
                        bg_img.setAlpha(0);
                        bg_img.setImageAlpha(255);
                        bg_img.setImageBitmap(output);

                        // Swatches are tried in this order: vibrant, dark vibrant, light vibrant,
                        // muted, dark muted, then the first swatch found.
                        Palette generate = new Palette.Builder(rounder).generate();
                        Palette.Swatch vibrantSwatch = generate.getVibrantSwatch();
                        if (vibrantSwatch == null) {
                            vibrantSwatch = generate.getDarkVibrantSwatch();
                        }
                        if (vibrantSwatch == null) {
                            vibrantSwatch = generate.getLightVibrantSwatch();
                        }
                        if (vibrantSwatch == null) {
                            vibrantSwatch = generate.getMutedSwatch();
                        }
                        if (vibrantSwatch == null) {
                            vibrantSwatch = generate.getDarkMutedSwatch();
                        }
                        if (vibrantSwatch == null && generate.getSwatches().size() > 0) {
                            vibrantSwatch = generate.getSwatches().get(0);
                        }
                        // The swatch's RGB colors the title and the three buttons, and its body
                        // text color goes to the tips and artist lines.
                        if (vibrantSwatch != null) {
                            vibrantSwatch.getBodyTextColor();
                            int rgb = vibrantSwatch.getRgb();
                            // A pure white swatch is replaced with Color.WHITE, which is the same
                            // value.
                            if (Color.red(rgb)>=255 && Color.green(rgb)==255 && Color.blue(rgb)==255) {
                                //没拿到颜色
                                rgb = Color.WHITE;
                            }
                            vibrantSwatch.getBodyTextColor();
                            int bodyTextColor = vibrantSwatch.getBodyTextColor();
                            tips.setTextColor(bodyTextColor);
                            artist.setTextColor(bodyTextColor);

                            song_name.setTextColor(rgb);

                            prev_btn.setColor(rgb);
                            play_btn.setColor(rgb);
                            next_btn.setColor(rgb);
                        }else {
                            tips.setTextColor(Color.WHITE);
                            artist.setTextColor(Color.WHITE);

                            song_name.setTextColor(Color.WHITE);

                            prev_btn.setColor(Color.WHITE);
                            play_btn.setColor(Color.WHITE);
                            next_btn.setColor(Color.WHITE);
                        }
                    }
                }
            }
        }

        // Preview renders attach empty intents, so the same view ids are set up without any real
        // target.
        if(isPreview()){
            parent_click.remoteViews.setClickIntent(parent_click.viewId, new Intent());

            album.remoteViews.setClickIntent(album.viewId, new Intent());

            prev_btn.remoteViews.setClickIntent(prev_btn.viewId, new Intent());

            play_btn.remoteViews.setClickIntent(play_btn.viewId, new Intent());

            next_btn.remoteViews.setClickIntent(next_btn.viewId, new Intent());
        }else {
            isServiceEnabled = ColorUtils2.isServiceEnabled(context, CommNotificationListenerService.class);
            // The parent layout always gets the widget's own click intent, whatever the permission
            // state.
            parent_layout.setClickPendingIntent(getClickIntent());
            // Without the listener permission, all four controls open the app picker.
            if(!isServiceEnabled){
                album.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, MusicAppPickerFragment.class));
                play_btn.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, MusicAppPickerFragment.class));
                prev_btn.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, MusicAppPickerFragment.class));
                next_btn.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, MusicAppPickerFragment.class));
            }else {
                // With no package chosen, the controls fall back to the widget's own click intent.
                if(TextUtils.isEmpty(launchAppPackageName)){
                    album.setClickPendingIntent(getClickIntent());
                    play_btn.setClickPendingIntent(getClickIntent());
                    prev_btn.setClickPendingIntent(getClickIntent());
                    next_btn.setClickPendingIntent(getClickIntent());
                }else {
                    // With both the permission and a package in place, each control gets a click
                    // intent on its own view id. These ids (album, play_btn, prev_btn, next_btn)
                    // are the ones that onClick tells apart.
                    album.remoteViews.setClickIntent(album.viewId, new Intent());

                    play_btn.remoteViews.setClickIntent(play_btn.viewId, new Intent());

                    prev_btn.remoteViews.setClickIntent(prev_btn.viewId, new Intent());

                    next_btn.remoteViews.setClickIntent(next_btn.viewId, new Intent());
                }
            }
        }

        return remoteViews;
    }


}
