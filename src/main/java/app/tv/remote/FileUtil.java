/*
 * Static helpers that read a text file, taking a copy under external storage before the bundled
 * asset, and parse it as a JSON array. A converter also turns a space-separated hex code string
 * into comma-separated decimals. The readers return null on failure instead of throwing.
 */
package app.tv.remote;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class FileUtil {
    /**
     * Token 1 is read as hex and becomes the first value, 1000000 / (val * 0.241246) cut to an
     * int. Tokens 2 and 3 are skipped, and each token from 4 on is written in decimal, each
     * followed by a comma, including the last. For "0000 006D 0000 0022 00AC 00AC", 0x6D = 109
     * gives 38028, so the result is "38028,172,172,". Fewer than two tokens or a non-hex token
     * throws.
     */
    public static String hexToDecimalCodes(String hexNum) {
        String[] strArray = hexNum.split(" ");
        StringBuilder sb = new StringBuilder();
        int val = Integer.parseInt(strArray[1], 16);
        sb.append(Integer.valueOf((int) (1000000.0d / (((double) val) * 0.241246d))).toString() + ",");
        for (int i = 4; i < strArray.length; i++) {
            sb.append(String.valueOf(Integer.parseInt(strArray[i], 16)) + ",");
        }
        return sb.toString();
    }

    public static JSONArray readJsonArray(Context ctx, String fileName, String mainFolder) {
        try {
            // If the bytes come back null, building the String throws, and the general catch turns
            // that into a null result.
            byte[] bytes = readFileBytes(ctx, fileName, mainFolder);
            return new JSONArray(new String(bytes));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static byte[] readFileBytes(Context ctx, String fileName, String mainFolder) {
        InputStream inputStream;
        // The suffix is added unless .txt appears anywhere in the name. mainFolder is joined with
        // no separator, so it carries its own trailing slash: "codes/" and "tv" give codes/tv.txt.
        if (!fileName.contains(".txt")) {
            fileName = fileName + ".txt";
        }
        // a copy on external storage takes precedence over the bundled asset
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mainFolder + fileName);
        if (file.exists()) {
            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                inputStream = ctx.getAssets().open(mainFolder + fileName);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        // The file is read in 8 KB chunks until end of stream, and the stream is closed on both
        // returns. Any read failure returns null instead of partial data.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while (true) {
            try {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead != -1) {
                    baos.write(buffer, 0, bytesRead);
                } else {
                    inputStream.close();
                    return baos.toByteArray();
                }
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                return null;
            }
        }
    }
}
