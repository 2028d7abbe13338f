/*
 * Shrinks a bitmap by re-encoding it as JPEG at falling quality until the encoded bytes fit a
 * target size in KB, or the quality floor is reached. It then decodes the last encoding back into
 * a new Bitmap. Any exception leaves the original image as the result.
 */
package com.braberel.njk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class FileUtils {


    /**
     * 按质量压缩
     *
     * @param image 原图
     * @param size  目标大小(KB)
     * @return 压缩后的图片,出错时返回原图
     */
    public static Bitmap inputPicCompress(Bitmap image, int size) {
        Bitmap bitmap = image;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes once at full quality so the loop can measure the starting size.
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 99;
            int image_size = baos.toByteArray().length;

            // Size is whole KB by integer division, so with size 100 a 103424-byte encoding (101
            // KB) loops again but 103423 bytes (100 KB) stops.
            while (baos.toByteArray().length / 1024 > size) {
                int original_size = baos.toByteArray().length;
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // Quality runs 99, 97, … 11, 9; the check comes after compressing, so 9 is the
                // lowest quality tried before giving up.
                if (options < 10) {
                    break;
                }
                options -= 2;
            }
            int default_size = baos.toByteArray().length;

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // The result is decoded from the final encoding, which may still exceed the target if
            // the floor was hit.
            bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);



        } catch (Exception e) {

        }
        return bitmap;

    }
}
