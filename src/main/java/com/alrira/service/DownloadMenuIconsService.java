/*
 * Downloads each image URL listed in an intent into the directory it names, on the IntentService
 * worker thread, skipping files already present. GIF URLs go to Utils.checkAndDownloadGif. Other
 * images are decoded straight from the network, with smaller sample sizes tried after
 * out-of-memory errors. They are then re-encoded at quality 50, as JPEG for .jpg and .jpeg names
 * and as PNG otherwise. Each file is named after the text following the URL's last slash.
 */
package com.alrira.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrira.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class DownloadMenuIconsService extends IntentService {

	/**
	 * Static, so it is shared by all instances, and each handled intent overwrites it.
	 */
	static ArrayList<String> urlList;

	public DownloadMenuIconsService() {

		super("Download Images");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if (intent == null) {
			return;
		}

		urlList = intent
				.getStringArrayListExtra("IMAGESLIST");

		// The directory is created before the null list check, so it exists even when no URLs are
		// sent.
		File mediaStorageDir = new File(
				intent.getStringExtra("DIRECTORY"));
		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdirs();
		}
		if (urlList == null) {
			return;
		}
		for (String imgUrl : urlList) {
			String extension = "";
			if (imgUrl.length() > 0) {
				// Despite its name, this holds the last path segment: a URL ending in
				// /icons/home.png gives the file name home.png.
				extension = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
				if (imgUrl.trim().toLowerCase().endsWith(".gif")) {
					Utils.checkAndDownloadGif(mediaStorageDir, imgUrl);
				} else {
					File file = new File(mediaStorageDir, extension);
					// an empty file is left over from a failed download
					if (file != null && file.exists() && file.length() == 0) {
						file.delete();
					}
					if (!file.exists()) {
						FileOutputStream out = null;
						try {
							file.createNewFile();
							out = new FileOutputStream(file);
							BitmapFactory.Options options = new BitmapFactory.Options();
							Bitmap bmp = null;
							// retry with downsampling when memory runs out
							try {
								bmp = decodeUrl(imgUrl, null);
							} catch (OutOfMemoryError e) {
								System.gc();
								// A sample size of 2 halves width and height, keeping a quarter of
								// the pixels, and 4 keeps one sixteenth. If all three tries fail,
								// bmp stays null and the file stays empty, to be deleted on the
								// next run.
								options.inSampleSize = 2;
								try {
									bmp = decodeUrl(imgUrl, options);
								} catch (OutOfMemoryError e1) {
									options.inSampleSize = 4;
									try {
										bmp = decodeUrl(imgUrl, options);
									} catch (OutOfMemoryError e2) {
									}
								}
							}

							if (bmp != null) {
								if (imgUrl.toLowerCase().endsWith("jpg")
										|| imgUrl.toLowerCase().endsWith("jpeg")) {
									bmp.compress(Bitmap.CompressFormat.JPEG, 50, out);
								} else {
									// PNG is lossless, so the quality value has no effect in this
									// branch.
									bmp.compress(Bitmap.CompressFormat.PNG, 50, out);
								}
								out.flush();
								out.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (out != null) {
								try {
									out.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}

					}

				}
			}
		}
	}

	/**
	 * Opens the URL's stream and decodes it, closing the stream even when decoding throws; null
	 * options decode at full size.
	 */
	private static Bitmap decodeUrl(String imgUrl, BitmapFactory.Options options)
			throws IOException {
		InputStream in = new URL(imgUrl).openStream();
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

}
