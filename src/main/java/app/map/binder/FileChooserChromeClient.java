/*
 * Extends the WebView's browser-chrome hooks for a web activity. It shows HTML5 full-screen video
 * by laying the page's custom view over the window's decor view in immersive mode, then restores
 * the saved orientation and system UI flags afterwards. It reads the page title through a small
 * script whose result goes to WebValueCallback. Its main job is the file chooser: it first makes
 * sure the camera permission (and, before API 33, storage) is granted. It then stores the page's
 * callback on the activity, prepares photo and video capture files for the accepted types, and
 * opens a system chooser whose result the activity receives under request code 1.
 */
package app.map.binder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.utils.WebValueCallback;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.ComposeUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileChooserChromeClient extends WebChromeClient {

    public final ActivityWebView webView;

    /**
     * Non-null only while a full-screen view is shown; it is both the "showing" flag and the view
     * that onHideCustomView removes.
     */
    public View customView;
    /**
     * Saved in onShowCustomView and told when the full-screen view is gone.
     */
    public CustomViewCallback customViewCallback;
    /**
     * These two hold the activity's requested orientation and decor view system UI flags from
     * before going full-screen, which onHideCustomView puts back.
     */
    public int originalOrientation;
    public int originalUiVisibility;
    public ActivityWebView hostWebView;

    public FileChooserChromeClient(ActivityWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // Returns no poster unless a full-screen view is active; otherwise decodes a bitmap from
        // an app resource.
        if (this.customView == null) return null;
        return BitmapFactory.decodeResource(webView.getApplicationContext().getResources(), 2130837573);
    }

    @Override
    public final void onHideCustomView() {
        // Must follow onShowCustomView, because it relies on the saved callback and saved state:
        // it restores visibility and orientation, then tells WebView the view is hidden and clears
        // the callback.
        ActivityWebView activity = webView;
        ((FrameLayout) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        activity.getWindow().getDecorView().setSystemUiVisibility(originalUiVisibility);
        activity.setRequestedOrientation(originalOrientation);
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // The script yields the text of the title element only when the page has exactly one; with
        // none or several it yields an empty string.
        String script = "(function() { " +
                "var titles = document.getElementsByTagName(\"title\");" +
                "if (titles == null || titles.length != 1) return \"\";" +
                "return titles[0].textContent; })();";

        view.evaluateJavascript(script, new WebValueCallback(FileChooserChromeClient.this));
    }

    @Override
    public final void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
        // A second show request while a view is already up hides the current view and ignores the
        // new one.
        if (customView != null) {
            onHideCustomView();
            return;
        }
        customView = paramView;

        ActivityWebView activity = webView;
        // Visibility and orientation are saved before any change, so the hide path restores the
        // state the user had.
        originalUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        originalOrientation = activity.getRequestedOrientation();
        customViewCallback = paramCustomViewCallback;
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The full-screen, hidden-navigation and immersive flags let the video cover the whole
        // screen.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        int osVersion = Build.VERSION.SDK_INT;

        // Below API 33 both storage and camera are needed. If either is missing, both are
        // requested under request code 1 and false is returned without keeping the callback, so no
        // chooser opens on this call.
        if (osVersion < 33) {
            int checkStorage = ContextCompat.checkSelfPermission(webView, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkCamera = ContextCompat.checkSelfPermission(webView, Manifest.permission.CAMERA);

            if (checkStorage != PackageManager.PERMISSION_GRANTED || checkCamera != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };

                ActivityCompat.requestPermissions(webView, permissions, 1);

                return false;
            }
        }

        // From API 33 only the camera permission is checked and requested.
        if (osVersion >= 33 && ContextCompat.checkSelfPermission(webView, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] cameraOnly = new String[]{Manifest.permission.CAMERA};

            ActivityCompat.requestPermissions(webView, cameraOnly, 1);

            return false;
        }

        ActivityWebView target = webView;
        // The callback is kept on the activity, which must deliver the chosen URIs to it when the
        // chooser result arrives.
        target.filePathCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        boolean allowImages = false;
        boolean allowVideos = false;

        for (String rawType : acceptTypes) {
            // an accept type may list several MIME types separated by commas
            for (final String s : rawType.split(", ?+")) {
                switch (s) {
                    case "image/*":
                        allowImages = true;
                        break;
                    case "video/*":
                        allowVideos = true;
                        break;
                    case "*/*":
                        allowImages = true;
                        allowVideos = true;
                        break;
                    default:
                        break;
                }
            }
        }

        // A page that lists no accept types gets both photo and video capture.
        if (fileChooserParams.getAcceptTypes().length == 0) {
            allowImages = true;
            allowVideos = true;
        }

        Intent takePictureIntent = null;
        Intent takeVidoeIntent = null;


        if (allowImages) {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Setting up the capture file is only attempted when some app can handle the capture
            // intent.
            if (takePictureIntent.resolveActivity(target.getPackageManager()) != null) {

                File imageFile = null;
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String imageFileName = ComposeUtils.concatThree("img_", format.format(new Date()), "_");
                    File file = target.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    // The file goes in the app's external Pictures folder, named from the
                    // timestamp plus the unique suffix createTempFile adds.
                    imageFile = File.createTempFile(imageFileName, ".jpg", file);
                    takePictureIntent.putExtra("PhotoPath", target.pendingImageUri);
                } catch (IOException e) {
                    int ignored = ActivityWebView.INITIAL_STATE;
                }

                if (imageFile != null) {
                    // The activity keeps the file: path of the file the camera is told to write
                    // through EXTRA_OUTPUT.
                    target.pendingImageUri = "file:" + imageFile.getAbsolutePath();
                    Uri photoURI = Uri.fromFile(imageFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } else {
                    // If the file couldn't be created, the photo option is dropped from the
                    // chooser.
                    target.pendingImageUri = null;
                    takePictureIntent = null;
                }
            }
        }

        if (allowVideos) {

            takeVidoeIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (takeVidoeIntent.resolveActivity(target.getPackageManager()) != null) {

                File imageFile = null;
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy_mm_ss");
                    String imageFileName = ComposeUtils.concatThree("file_", format.format(new Date()), "_");
                    File file = target.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    imageFile = File.createTempFile(imageFileName, ".3gp", file);
                } catch (IOException e) {
                    int ignored = ActivityWebView.INITIAL_STATE;
                }

                if (imageFile != null) {
                    // The photo path takes priority: the video file's path is only stored when no
                    // photo intent survived.
                    if (takePictureIntent == null) target.pendingImageUri = "file:" + imageFile.getAbsolutePath();
                    Uri videoURI = Uri.fromFile(imageFile);
                    takeVidoeIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
                } else {
                    if (takePictureIntent == null) target.pendingImageUri = null;
                    takeVidoeIntent = null;
                }
            }
        }

        // The chooser's main target lets the user pick any openable file.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        int ignored = ActivityWebView.INITIAL_STATE;

        contentSelectionIntent.setType("*/*");
        // Multiple selection is offered only when the activity's isEnabled flag is set.
        if (target.isEnabled) {
            contentSelectionIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }

        // The surviving capture intents become extra entries beside the file picker; with none,
        // the chooser offers only file selection.
        Intent[] intentArray = new Intent[0];
        if (takePictureIntent != null && takeVidoeIntent != null) {
            intentArray = new Intent[]{takePictureIntent, takeVidoeIntent};
        } else if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else if (takeVidoeIntent != null) {
            intentArray = new Intent[]{takeVidoeIntent};
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // Returning true tells WebView the stored callback will be answered once the activity gets
        // the chooser result.
        target.startActivityForResult(chooserIntent, 0x01);
        return true;
    }
}
