/*
 * Asks for storage read and write permissions on start, and once granted shows a two-item menu.
 * The picked image, from the camera or the album, is either returned directly or sent to
 * CropPhotoActivity for cropping. Results are matched by request code: 9162 for the album, 9527
 * for the camera, 6709 for the crop. Each successful path ends with setResult(RESULT_OK, …) and
 * finish. The returned intent carries the image URI as data and as EXTRA_OUTPUT, plus a plain
 * "output_filepath".
 */
package com.ct.rantu.libraries.crop;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.R;
import com.ct.rantu.libraries.permission.PermissionHelper;
import com.ct.rantu.libraries.uikit.menu.RTMenu;
import com.ct.rantu.platformadapter.gundam.SimpleActivity;

public class CropDialogActivity extends SimpleActivity implements View.OnClickListener,
        PermissionHelper.PermissionRequestCallback {

    /**
     * Target of the crop step only. It comes from the caller's EXTRA_OUTPUT or falls back to
     * cropped.jpg in the crop cache dir, and is unused when needCrop is false.
     */
    private Uri outputUri;

    /**
     * Zero values mean no size limit or aspect extras are passed on to the crop activity.
     */
    private int cropWidth = 0;
    private int cropHeight = 0;
    private float aspectRatio = 0F;
    private boolean needCrop = true;

    private ViewGroup rootLayout;
    private PermissionHelper permissionHelper;
    /**
     * Set once the menu has been shown, so that onStart, which runs again after returning from the
     * camera, album or crop screen, does not ask for permissions again.
     */
    private boolean menuShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_dialog);
        rootLayout = (ViewGroup) findViewById(R.id.layout);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.album).setOnClickListener(this);

        Intent intent = getIntent();
        needCrop = intent.getBooleanExtra("need_crop", true);

        cropWidth = intent.getIntExtra("width", 0);
        cropHeight = intent.getIntExtra("height", 0);
        aspectRatio = intent.getFloatExtra("aspect", 0F);
        outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        if (outputUri == null) {
            // Fall back to a file in the crop cache directory
            outputUri = this == null ? null : CropUtils.getFileUri(CropUtils.getCropCacheDir(this) + "/cropped.jpg");

        }

        permissionHelper = new PermissionHelper(this, this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asked on every start until the menu has been shown. The camera/album menu is shown only
        // from onPermissionRequestSuccess.
        if (!menuShown) {
            // The helper answers through onPermissionRequestSuccess or
            // onPermissionRequestCanceled.
            permissionHelper.requestPermissionsIfNeeded(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera:
                // A null camera URI means the tap does nothing, with no toast.
                Uri imageCaptureUri = CropUtils.getCameraImageUri(CropDialogActivity.this);
                if (imageCaptureUri != null) {
                    captureImage(imageCaptureUri);
                }
                break;
            case R.id.album:
                pickFromAlbum();
                break;
            default:
                break;
        }

    }

    /**
     * The function is: open the album to pick a photo
     */
    public final void pickFromAlbum() {

        // The picked image arrives as data.getData() under request code 9162.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null).setType("image/*");
        try {
            startActivityForResult(pickIntent, 9162);
        } catch (ActivityNotFoundException ignored) {
            NGToast.makeErrorToast(CropDialogActivity.this).show();
        }

    }

    /**
     * Function: open the camera to take pictures
     * <p>
     * Parameters: saveUri where the camera stores the photo
     */
    public final void captureImage(Uri saveUri) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, saveUri);
        try {
            startActivityForResult(captureIntent, 9527);
        } catch (ActivityNotFoundException ignored) {
            NGToast.makeErrorToast(CropDialogActivity.this).show();
        }
    }

    /**
     * Handles the results of picking from the album, taking a picture and cropping
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled picker, finishes without calling setResult,
        // so the caller receives RESULT_CANCELED.
        if (resultCode == Activity.RESULT_OK) {
            // Album
            if (requestCode == 9162) {
                handleSourceImage(data.getData());
                // Take a picture
            } else if (requestCode == 9527) {
                // The capture result is read back by asking CropUtils for the camera URI again
                // rather than from data.
                Uri captureImageUri = CropUtils.getCameraImageUri(CropDialogActivity.this);
                handleSourceImage(captureImageUri);
                // Crop completed
            } else if (requestCode == 6709) {
                Uri output = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                String clippedImagePath = output.toString();
                if (clippedImagePath.startsWith("file://")) {
                    clippedImagePath = clippedImagePath.substring(7);
                }
                setResult(Activity.RESULT_OK, new Intent()
                        .setData(output)
                        .putExtra(MediaStore.EXTRA_OUTPUT, output)
                        .putExtra("output_filepath", clippedImagePath)
                        .putExtra("output_width", data.getIntExtra("width", 0))
                        .putExtra("output_height", data.getIntExtra("height", 0))
                );
                finish();
            }
        } else {
            finish();
        }

        // Runs after every result, including the branches that have already called finish.
        isMenuReady = true;

    }

    /**
     * A function that handles a source image
     */
    private void handleSourceImage(Uri imageSourcePath) {

        // A null URI is ignored and the activity stays open without a result.
        if (null != imageSourcePath) {

            if (needCrop) {
                Crop crop = new Crop(imageSourcePath);
                crop.intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

                // Size limits are passed only when both are positive.
                if (cropWidth > 0 && cropHeight > 0) {
                    crop.intent.putExtra("max_x", cropWidth);
                    crop.intent.putExtra("max_y", cropHeight);
                }

                if (aspectRatio > 0) {
                    // The aspect is sent as aspectRatio : 1, e.g. 1.5 becomes aspect_x 1.5 and
                    // aspect_y 1.
                    crop.intent.putExtra("aspect_x", aspectRatio);
                    crop.intent.putExtra("aspect_y", 1.0F);
                }

                crop.intent.setClass(this, CropPhotoActivity.class);
                startActivityForResult(crop.intent, 6709);
            } else {
                // Without cropping, the source URI itself is returned with the same prefix
                // stripping and no width or height extras.
                String imagePath = imageSourcePath.toString();
                if (imagePath.startsWith("file://")) {
                    imagePath = imagePath.substring(7);
                }

                setResult(Activity.RESULT_OK, new Intent()
                        .setData(imageSourcePath)
                        .putExtra(MediaStore.EXTRA_OUTPUT, imageSourcePath)
                        .putExtra("output_filepath", imagePath)
                );
                finish();
            }


        }
    }

    @Override
    public void onPermissionRequestSuccess(String[] permissions) {

        // Set before the menu is built, so later onStart calls skip the permission request.
        menuShown = true;
        RTMenu.Builder builder = new RTMenu.Builder(this)
                .addMenuItem(new RTMenu.MenuItem2(0, "拍照", new CropDialogCameraListener(this)))
                .addMenuItem(new RTMenu.MenuItem2(1, "从相册中选取", new CropDialogGalleryListener(this)));
        builder.cancelable = true;
        // The dismiss listener is attached to the menu, and isMenuReady is what onMenuItemSelected
        // clears when an item is picked.
        builder.dismissListener = new CropDialogDismissListener(this);


        RTMenu dialog = builder.create();
        dialog.dialog.dialog.show();

    }

    @Override
    public void onPermissionRequestCanceled(String[] permissions) {
        // Permission refusal shows a toast and finishes without a result, so the caller sees
        // RESULT_CANCELED.
        NGToast.makeToast(this, "没法获取权限，该功能无法使用", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onWaitingForUserManualConfig() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can turn the grant results into its success or cancel callbacks.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True at start and reset to true after every activity result; only onMenuItemSelected clears
     * it.
     */
    boolean isMenuReady = true;

    /**
     * A picked item dismisses the menu too; from then on that dismissal must not close the
     * activity, which waits for the camera or album result.
     */
    final void onMenuItemSelected() {
        isMenuReady = false;
    }


}
