/*
 * Prepares a picked or captured photo as a profile avatar off the main thread. doInBackground
 * reads the EXIF orientation, decodes the file downsampled by a power of two toward the requested
 * size, and rotates it upright. It then hands the bitmap to saveBitmap, which writes a JPEG either
 * to a new file in the given directory or over the source path, and registers it with the media
 * store. onPostExecute pushes the saved file's path into the owning profile activity, so the
 * activity passed in must implement AvatarCallback and also be an SsoProfileActivity.
 */
package app.config;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.wl.paidlib.activity.SsoProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AvatarImageTask extends AsyncTask {
  public AvatarCallback callback=null;
  public final Activity context;
  public AvatarImageTask(Activity context) {

    this.context=context;
    // The cast throws ClassCastException during construction if the activity does not implement
    // AvatarCallback.
    callback = (AvatarCallback) context;
  }

  @Override
  public final Object doInBackground(Object[] objects) {
    try {

      // Expects a String array of source path, output directory, camera flag as "true" or "false",
      // and target size in pixels; a non-numeric size throws, is caught below, and the task yields
      // null.
      String path = ((String[]) objects)[0];
      String directory = ((String[]) objects)[1];
      boolean isCamera = Boolean.valueOf(((String[]) objects)[2]);
      int size = Integer.parseInt(((String[]) objects)[3]);
      if (path != null) {
        ExifInterface exif = new ExifInterface(path);
        // Defaults to 1, normal orientation, when the tag is absent; only the values 3, 6 and 8
        // are acted on below.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        Bitmap sample = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass that fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int scaleFactor = 1;
        if (height > size || width > size) {
          int halfHeight = height / 2;
          int halfWidth = width / 2;
          // Doubles the factor while both halved dimensions divided by it still exceed size. For
          // example, 4000x3000 with size 500 gives halves 2000 and 1500: factor 1 passes and
          // becomes 2, factor 2 gives 1000 and 750 and becomes 4, and factor 4 gives 500, which
          // stops the loop, so the image decodes at 1000x750.
          while (halfHeight / scaleFactor > size && halfWidth / scaleFactor > size) {
            scaleFactor *= 2;
          }
        }
        options.inSampleSize = scaleFactor;
        options.inJustDecodeBounds = false;
        // If the file cannot be decoded, sample is null and a rotation branch throws, which is
        // caught below and returns null.
        sample = BitmapFactory.decodeFile(path, options);
        // EXIF values 6, 8 and 3 call for 90, 270 and 180 degree rotations to display upright;
        // createBitmap with the matrix and filtering builds the rotated copy.
        if (orientation == 6) {
          Matrix matrix = new Matrix();
          matrix.postRotate(90);
          sample = Bitmap.createBitmap(sample, 0, 0, sample.getWidth(), sample.getHeight(), matrix, true);
        } else if (orientation == 8) {
          Matrix matrix = new Matrix();
          matrix.postRotate(270);
          sample = Bitmap.createBitmap(sample, 0, 0, sample.getWidth(), sample.getHeight(), matrix, true);
        } else if (orientation == 3) {
          Matrix matrix = new Matrix();
          matrix.postRotate(180);
          sample = Bitmap.createBitmap(sample, 0, 0, sample.getWidth(), sample.getHeight(), matrix, true);
        }
        if (sample != null) {
          // A camera shot gets a new file; otherwise the picked file at path is overwritten with
          // the re-encoded image.
          File file = saveBitmap(sample, path, directory, isCamera);
          return file;
        }
      }

    } catch (IOException io) {
      io.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Any failure, including a null path, ends here with null, which onPostExecute ignores.
    return null;
  }

  /**
   * Returns null unless external storage is mounted and the directory exists or can be made;
   * mkdirs returns false for a directory that already exists, hence the exists check. The file
   * name uses the current time in milliseconds as prefix, with createTempFile's unique part and a
   * .jpg suffix.
   */
  public static File createImageFile(String directoryPath) throws IOException {

    File directory = null;
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      directory = new File(directoryPath);
      if (!directory.mkdirs() && !directory.exists()) {
        Log.d("CameraSample", "failed to create directory");
        return null;
      } else {
        File file = File.createTempFile(System.currentTimeMillis() + "", ".jpg", directory);
        return file;
      }
    }
    return null;

  }

  public final File saveBitmap(Bitmap bit, String path, String directory, boolean isCamera) {
    FileOutputStream out = null;
    File file = null;
    try {
      if (isCamera) {
        // If createImageFile returns null, the FileOutputStream constructor throws, which is
        // caught below and returns null.
        file = createImageFile(directory);

      } else {
        file = new File(path);

      }
      out = new FileOutputStream(file);
      // JPEG at quality 85; the stream is closed here and again in finally, where a second close
      // of a FileOutputStream has no effect.
      bit.compress(Bitmap.CompressFormat.JPEG, 85, out);
      out.flush();
      out.close();
      // Copies the file into the media store with its name as title and description; an exception
      // here still returns null, although the file was already written.
      MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());

      return file;
    } catch (OutOfMemoryError oom) {
      oom.printStackTrace();

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException ignored) {
        }
      }
    }
    return null;
  }

  @Override
  public final void onPostExecute(Object o) {
    // Only a non-null file updates the activity: the avatar view and the background image both
    // load its path, and photoFile keeps it. A callback that is not an SsoProfileActivity throws,
    // and the exception is caught below.
    File result = (File) o;
    super.onPostExecute(result);
    try {
      if (callback != null) {
        SsoProfileActivity activity = (SsoProfileActivity) callback;
        if (result != null) {
          activity.avatarView.setUserAvatarUrl(result.getAbsolutePath());
          activity.loadProfileImage(activity.backgroundImage, result.getAbsolutePath());
          activity.photoFile = result;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();

    }
  }
}
