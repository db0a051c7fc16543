/*
 * Renders a two-sided chat home-screen widget and keeps it fed from a server-sent event stream.
 * Lifecycle hooks and login or logout actions call connect or disconnect, which share one static
 * EventSource across all instances. Incoming messages are parsed, written into store under the
 * chat_* keys and followed by refresh. buildRemoteViews later reads those keys back, falling back
 * to placeholder text, and styles both bubbles from the settings. A click on the whole widget
 * launches the default screen, while the right bubble and head open the chat detail fragment.
 */
package com.jalnezo.widget.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.launchdarkly.eventsource.ReadyState;
import com.launchdarkly.logging.LDLogLevel;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.ChatSendMsgBody;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.xxxlin.core.utils.ToastUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import unnamed.ApiConfig;
import unnamed.AccentColorItem;
import unnamed.ChatDetailFragment;
import unnamed.ChatSettingsPage;
import com.launchdarkly.eventsource.EventSource;
import unnamed.ColorSetting;
import unnamed.BgRadiusSeekbarFeature;
import unnamed.FontWeightItem;
import unnamed.RemoteItemView;
import unnamed.FontSizeRangeItem;
import unnamed.ColorUtils;
import unnamed.WidgetBinding;
import unnamed.HeadMarginItem;
import unnamed.BackgroundImageHolder;
import unnamed.TaskExecutor;
import com.launchdarkly.eventsource.EventHandler;
import com.launchdarkly.eventsource.MessageEvent;
import unnamed.ColorUtils2;
import unnamed.RemoteWidgetView;
import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.RandomRange;
import unnamed.WidgetRenderArgs;
import unnamed.NextButtonItem;
import unnamed.AppLog;

@WidgetInfo3(
        widgetId = 8,
        searchId = 1008,
        previewWidth = 4,
        needWidth = 4,
        previewHeight = 2,
        needHeight = 2,
        widgetName = "实时聊天",
        widgetDescription = "",
        tags = "聊天"
)
@WidgetBinding(value = ChatSettingsPage.class)
public class ChatWidget extends BaseClockWidget {

    /**
     * Only the URL of this request is used, as the stream target handed to the EventSource builder
     * in connect.
     */
    public static final okhttp3.Request connectRequest = new okhttp3.Request.Builder()
            .url(ApiConfig.BASE_URL + "/dialogwidget/chat-sse/connect")
            .build();

    /**
     * Client shared by the stream; the 60-second read timeout bounds each wait for data on the
     * open connection.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public ChatWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickId) {
        // parent_layout opens the default screen for anyone; the right bubble and head lead to the
        // chat detail only when an account is logged in, otherwise a toast asks the user to log
        // in.
        if (clickId == R.id.parent_layout) {
            launchDefault(context, null);
        } else if (clickId == R.id.right_bubble_img || clickId == R.id.right_head_img) {
            if (!BaseApp.account.isLoggedIn()) {
                ToastUtils.show(R.string.please_login);
                return;
            }
            SDKFunctionActivity.start(this, context, ChatDetailFragment.class, null);
        }
    }

    @Override
    public void onSettingsChanged(RandomRange data) {
        // Settings changes reconnect only for a logged-in account; connect builds nothing new
        // while a source already exists.
        if (BaseApp.account.isLoggedIn()) {
            connect();
        }
    }

    @Override
    public void onDisabled() {
        super.onDisabled();
        disconnect();
    }

    @Override
    public void onAction(String action, Bundle data) {
        // Login starts the stream without a login check of its own; logout drops it so no further
        // messages are stored.
        if ("ACTION_LOGIN".equals(action)) {
            connect();
        } else if ("ACTION_LOGOUT".equals(action)) {
            disconnect();
        }
    }

    @Override
    public void onStop() {
        // A design page's preview shares the stream: it closes it only when no chat widget is placed.
        if (!isPreview() || !AppWidgetCenter.INSTANCE.hasHomeInstance(ChatWidget.class)) {
            disconnect();
        }
    }

    @Override
    public void onResume() {
        // Resuming mirrors onSettingsChanged: the stream is started or restarted only when logged
        // in.
        if (BaseApp.account.isLoggedIn()) {
            connect();
        }
    }

    /**
     * Static, so every ChatWidget instance, preview included, shares one stream; it is null until
     * connect builds one and again after disconnect.
     */
    public static EventSource eventSource;

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange data = args.settings;
        // Message text and the left nick come from store, where onMessage writes them; the
        // parenthesised defaults show until the first online or send message arrives.
        String leftContent = store.getString("chat_left_content", "(How are you?)");
        String rightContent = store.getString("chat_right_content", "(I'm fine,Thank you.)");
        int rightColor = data.get("template_color_3", int.class, args.textColor);
        int rightColorAlpha = data.get("template_color_alpha_3", int.class, 255);
        // Replaces the alpha byte with the chosen alpha: for colour 0xFF112233 and alpha 128,
        // (0xFF112233 & 0x00FFFFFF) | 128 << 24 gives 0x80112233. The left colour below is built
        // the same way.
        rightColor = rightColor & 0x00FFFFFF | rightColorAlpha << 24;
        int leftColor = data.get("template_color_2", int.class, args.textColor);
        int leftColorAlpha = data.get("template_color_alpha_2", int.class, 255);
        leftColor = leftColor & 0x00FFFFFF | leftColorAlpha << 24;
        boolean fontBold = FontWeightItem.isBold(data, false);
        int largeFontSize = FontSizeRangeItem.getSize(data,14);
        int rightBubbleColor = ColorSetting.loadColor(data, args.colorIndex, args.themeMode());
        int accentColor = AccentColorItem.getAccentColor(data, args.colorIndex, args.themeMode());
        int radius = BgRadiusSeekbarFeature.loadRadius(data, 4);
        int imageSize = HeadMarginItem.getMargin(data, 50);
        imageSize = ColorUtils2.dpToPx(context, imageSize);
        // Centres the head image inside the fixed head_size box by padding each side with half the
        // difference; for a 60px box and a 50px image this gives 5px on every side.
        int padding = (int) ((context.getResources().getDimension(R.dimen.head_size) - imageSize) / 2f);
        boolean showNick = NextButtonItem.getValue(data, true);
        RemoteItemView itemView = null;
        // Night mode picks the dark layout, so every ID set below has to exist in both layouts.
        if (args.isNight) {
            itemView = new RemoteItemView(this, R.layout.appwidget_chat_dark);
        } else {
            itemView = new RemoteItemView(this, R.layout.appwidget_chat);
        }
        BackgroundImageHolder leftBubbleTailImg = new BackgroundImageHolder(itemView, R.id.left_bubble_tail);
        BackgroundImageHolder leftBubbleImg = new BackgroundImageHolder(itemView, R.id.left_bubble_img);
        BackgroundImageHolder rightBubbleTailImg = new BackgroundImageHolder(itemView, R.id.right_bubble_tail);
        BackgroundImageHolder rightBubbleImg = new BackgroundImageHolder(itemView, R.id.right_bubble_img);

        // 左边
        leftBubbleImg.setImageResource(ColorUtils.getBackgroundRes(radius));
        // The bubble body and its tail both take the accent colour so the left bubble reads as one
        // shape; the right side uses rightBubbleColor the same way.
        leftBubbleImg.setColor(accentColor);
        leftBubbleTailImg.setColor(accentColor);
        itemView.setTextBold(R.id.left_content, leftContent, fontBold);
        itemView.setTextColor(R.id.left_content, leftColor);
        itemView.setTextViewTextSize(R.id.left_content, TypedValue.COMPLEX_UNIT_SP, largeFontSize);
        itemView.setTextViewText(R.id.left_nick_tv,store.getString("chat_left_nick", "大明"));
        Object head0 = data.get("head_0", String.class, null);
        itemView.setImage(R.id.left_head_img, head0, R.drawable.ic_launcher_circle_full);
        itemView.setViewPadding(R.id.left_head_img, padding, padding, padding, padding);
        // 右边
        rightBubbleImg.setImageResource(ColorUtils.getBackgroundRes(radius));
        rightBubbleImg.setColor(rightBubbleColor);
        rightBubbleTailImg.setColor(rightBubbleColor);
        itemView.setTextBold(R.id.right_content, rightContent, fontBold);
        itemView.setTextColor(R.id.right_content, rightColor);
        // The right side is always the current account, so its nick comes from the account rather
        // than from store.
        itemView.setTextViewText(R.id.right_nick_tv,BaseApp.account.getNickname());
        itemView.setTextViewTextSize(R.id.right_content, TypedValue.COMPLEX_UNIT_SP, largeFontSize);
        Object head1 = data.get("head_1", String.class, null);
        itemView.setImage(R.id.right_head_img, head1, R.drawable.ic_launcher_circle_full);
        itemView.setViewPadding(R.id.right_head_img, padding, padding, padding, padding);
        // 昵称
        itemView.setViewVisibility(R.id.left_nick_tv, showNick ? View.VISIBLE : View.GONE);
        itemView.setTextColor(R.id.left_nick_tv, args.textColor);
        itemView.setViewVisibility(R.id.right_nick_tv, showNick ? View.VISIBLE : View.GONE);
        itemView.setTextColor(R.id.right_nick_tv, args.textColor);

        // In preview the clickable views get empty intents, so taps there do nothing real. Placed
        // widgets get getClickIntent for the background and pending intents that open
        // ChatDetailFragment for the right bubble and head.
        if (isPreview()) {
            itemView.setClickIntent(R.id.parent_layout, new Intent());
            rightBubbleImg.remoteViews.setClickIntent(rightBubbleImg.viewId, new Intent());
            itemView.setClickIntent(R.id.right_head_img, new Intent());
        } else {
            itemView.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
            rightBubbleImg.setClickPendingIntent(SDKFunctionActivity.getPendingIntent(this, ChatDetailFragment.class));
            itemView.setOnClickPendingIntent(R.id.right_head_img, SDKFunctionActivity.getPendingIntent(this, ChatDetailFragment.class));
        }
        return itemView;
    }

    /**
     * Drops the source at once, so a connect call made right after starts a new one; the old
     * source is closed on the executor.
     */
    public void disconnect() {
        // Taking the source into a local before nulling the field lets the task close exactly this
        // source, even if connect assigns a new one meanwhile.
        final EventSource source = eventSource;
        eventSource = null;
        TaskExecutor.INSTANCE.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (source != null) {
                    source.close();
                }
            }
        });
    }

    public final void connect() {
        // A new source is built only when none exists; its handler and headers are fixed at build
        // time, so ApiConfig.headers() is read once per source.
        if (eventSource == null) {
            EventSource.Builder builder = new EventSource.Builder(new EventHandler() {
                @Override
                public void onComment(String comment) throws Exception {
                    AppLog.log("");
                }

                @Override
                public void onOpen() throws Exception {
                    AppLog.log("");
                }

                @Override
                public void onMessage(String messageId, MessageEvent event) throws Exception {
                    AppLog.log(event.getData());
                    Gson gson = new Gson();
                    ChatSendMsgBody body = gson.fromJson(event.getData(), ChatSendMsgBody.class);
                    // Gson yields null for empty event data, which is ignored.
                    if (body == null) {
                        return;
                    }
                    // ping messages return before refresh, so keep-alive traffic never redraws the
                    // widget. online and send are handled identically, and any other type stores
                    // nothing but still triggers refresh.
                    if ("ping".equals(body.getType())) {
                        return;
                    }
                    if ("online".equals(body.getType())) {
                        store.putString("chat_left_content", body.getOtherMsg());
                        store.putString("chat_left_nick", body.getOtherNick());
                        store.putString("chat_right_content", body.getSelfMsg());
                    }
                    if ("send".equals(body.getType())) {
                        store.putString("chat_left_content", body.getOtherMsg());
                        store.putString("chat_left_nick", body.getOtherNick());
                        store.putString("chat_right_content", body.getSelfMsg());
                    }
                    refresh();
                }

                @Override
                public void onError(Throwable throwable) {
                    AppLog.log(throwable.getMessage());
                }

                @Override
                public void onClosed() throws Exception {
                    AppLog.log("");
                    // When the stream closes after logout, disconnect clears the static field so
                    // the next connect after login builds a fresh source.
                    if (!BaseApp.account.isLoggedIn()) {
                        disconnect();
                    }
                }
            }, connectRequest.url());
            builder.headers(Headers.of(ApiConfig.headers()));
            builder.client(httpClient);
            eventSource = builder.build();
        }
        // An existing source is restarted only in RAW (built, never started) or SHUTDOWN state;
        // OPEN, CONNECTING or CLOSED sources are left as they are.
        if (eventSource.getState() == ReadyState.RAW || eventSource.getState() == ReadyState.SHUTDOWN) {
            eventSource.restart();
        }
    }
}
