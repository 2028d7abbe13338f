package com.calbenor.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures on the device: where camera shots go, turning a shot upright, saving a picture to the
 * gallery.
 */
public class ImageTool {
	/** The folder camera shots are written to, as ALBUM_PATH + name. */
	public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/njk/album/";

	static {
		new File(ALBUM_PATH).mkdirs();
	}

	/** Rewrites the picture at path upright when its EXIF orientation says it is turned; true if it was. */
	public static boolean isXuanZhuan(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
					: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
					: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
			Bitmap bitmap = degrees == 0 ? null : BitmapFactory.decodeFile(path);
			if (bitmap == null) {
				return false;
			}
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			try (FileOutputStream out = new FileOutputStream(path)) {
				upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Saves bitmap as a JPEG in the pictures folder and tells the gallery; false if it could not be written. */
	public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "njk");
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		return true;
	}
}
