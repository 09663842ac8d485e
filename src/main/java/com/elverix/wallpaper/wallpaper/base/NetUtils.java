/*
 * Blocking HTTP helpers built on HttpURLConnection: post writes a request body and get sends a
 * bare request. Both pass a 200 response body to getStringFromInputStream and return it as a
 * string. Any other status, a bad URL or an I/O error is printed and becomes a null return, so
 * callers must null-check and cannot tell the causes apart. Each call opens and disconnects its
 * own connection and blocks the calling thread for up to its timeouts.
 */
package com.elverix.wallpaper.wallpaper.base;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtils {

    /**
     * 向制定URL发送POST请求
     *
     * @param url_path 发送请求的URL
     * @return 服务器响应字符串
     */
    public static String post(String url_path, String data) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(url_path);
            //使用HttpURLConnection打开连接
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // The read timeout is 5000 ms and the connect timeout is 10000 ms; exceeding either
            // throws SocketTimeoutException, which ends in a null return.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);
            conn.setDoOutput(true);

            OutputStream outputStream = conn.getOutputStream();
            // The body is encoded with the platform default charset and no Content-Type is set;
            // null data throws inside the try and also yields null.
            outputStream.write(data.getBytes());
            outputStream.flush();
            outputStream.close();

            int code = conn.getResponseCode();
            if (code == 200) {//判断请求是否成功
                return getStringFromInputStream(conn.getInputStream());
            } else {
                // This is thrown only to reach the catch below, which prints it; the method then
                // falls through to return null.
                throw new NetworkErrorException("response status is " + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs after the return inside the try too, so the connection is
            // disconnected on every path.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    public static String get(String url_path, int _readTimeout, int _connectTimeout) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(url_path);

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Both timeouts are in milliseconds; HttpURLConnection treats zero as waiting without
            // limit.
            conn.setReadTimeout(_readTimeout);
            conn.setConnectTimeout(_connectTimeout);

            int code = conn.getResponseCode();//获取响应码
            if (code == 200) {//判断请求是否成功
                return getStringFromInputStream(conn.getInputStream());
            } else {
                throw new NetworkErrorException("response status is " + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 从InputStream中读取数据，转换成字符串返回
     */
    private static String getStringFromInputStream(InputStream is)
            throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        // The stream is read in 1024-byte chunks until read returns -1 at end of stream, so bodies
        // of any length are collected whole.
        while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        is.close();
        String state = bos.toString();//把流中的数据转换成字符串,采用平台默认编码
        bos.close();
        return state;
    }
}
