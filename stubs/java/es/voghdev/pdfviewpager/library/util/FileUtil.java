// Stand-in for the pdfviewpager library's FileUtil (es.voghdev.pdfviewpager), which no registry serves.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The text after the URL's last '/'. */
    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
