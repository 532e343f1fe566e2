/*
 * Keeps the state of the comments and reactions panel for one video: the AppSync client and
 * subscriptions, the adapter and list views, and the loading and enabled flags. Its own logic
 * converts dp to pixels and plays a floating heart, where showHeart turns the icon of a HeartData
 * into a bitmap and hands it to heartsView with the colour.
 */
package com.albelix.videoPlayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.albelix.utils.floatingHearts.HeartsView;

import java.util.ArrayList;

public final class CommentsManager {

    public AWSAppSyncClient appSyncClient;
    public VideoPlayerActivity activity;
    public CommentsAdapter adapter;
    public String videoId;

    public ArrayList comments;
    public ArrayList reactions;
    public RecyclerView commentsList;
    public CustomEditText commentInput;
    public LinearLayout commentsContainer;
    public HeartsView heartsView;

    public TextView titleView;

    public boolean isEnabled;
    public boolean loading;
    public int reactionCount;

    public SubscriptionCallback reactionConfig;
    public HorizontalScrollView emojiScroll;
    public AppSyncSubscriptionCall addCommentSubscription;
    public AppSyncSubscriptionCall updateCommentSubscription;

    public final int dpToPx(int dp) {
        // Density comes from the horizontal DPI over 160, so an xdpi of 320 gives 2.0 and
        // dpToPx(10) returns 20; activity must be set first.
        float density = this.activity.getResources().getDisplayMetrics().xdpi / 160.0F;
        return Math.round((float)dp * density);
    }

    public final void showHeart(HeartData data) {
        int color = data.heartColor;
        Drawable drawable = data.icon;

        Bitmap bitmap;

        // A bitmap drawable that already holds a bitmap is used directly, with nothing drawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {

            // Drawables with no intrinsic size report zero or less, so they are drawn into a 1x1
            // bitmap, because createBitmap rejects a zero size. The icon must be non-null, since
            // its size is read here.
            if(drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0){
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }else{
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

        }

        HeartsView.Model model = new HeartsView.Model(color, bitmap);
        HeartsView headsView = this.heartsView;

        // The view is made visible before emitting, so the heart shows even if the view was
        // hidden.
        headsView.setVisibility(View.VISIBLE);
        headsView.emitHeart(model);

    }
}
