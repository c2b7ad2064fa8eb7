/*
 * Downloads a list of sponsor image URLs into a given directory on the IntentService worker
 * thread, skipping files already downloaded. GIFs are handed to Utils.checkAndDownloadGif. Other
 * images are decoded with out-of-memory fallbacks to smaller sample sizes and scaled to the width
 * from the DEVICE_WIDTH extra. They are saved as JPEG at quality 100 whatever their source format.
 * Files are named after the URL's last path segment.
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

public class DownloadSponsorImagesService extends IntentService {

	static ArrayList<String> urlList;
	/**
	 * Target pixel width; 0, the default when the extra is absent, leaves images at their decoded
	 * size.
	 */
	int device_width;

	public DownloadSponsorImagesService() {

		super("Download Images");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		if (intent == null) {
			return;
		}

		urlList = intent
				.getStringArrayListExtra("IMAGESLIST");
		device_width = intent.getIntExtra("DEVICE_WIDTH", 0);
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
				// The last path segment, used as the file name, so two URLs ending in the same
				// name share one file.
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
								// Sample size 2 decodes at half width and height, and 4 at a
								// quarter. If every try fails, bmp stays null and an empty file
								// remains for the next run to delete.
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
								// scale to the device width, keeping the aspect ratio
								if (device_width != 0) {
									// Example: a 540x300 bitmap with device_width 1080 gives ratio
									// 2.0 and a 1080x600 result; the int cast truncates the height
									// toward zero.
									float ratio = (float) device_width / bmp.getWidth();
									bmp = Bitmap.createScaledBitmap(bmp, device_width, (int) (bmp.getHeight() * ratio), true);
								}
								// A PNG source is JPEG-encoded here too, yet keeps its original
								// file name.
								bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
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
	 * Opens the URL's stream and decodes it with the given options, closing the stream even if
	 * decoding throws.
	 */
	private static Bitmap decodeUrl(String imgUrl, BitmapFactory.Options options) throws IOException {
		InputStream in = new URL(imgUrl).openStream();
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

}
