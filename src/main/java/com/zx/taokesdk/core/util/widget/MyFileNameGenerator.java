package com.zx.taokesdk.core.util.widget;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    private String getExtension(String url) {
        String extension;
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // The extension is kept only if the last dot follows the last slash and at most four
        // characters come after it, so "a/b.mp4" gives "mp4".
        extension = (dotIndex != -1) && (dotIndex > slashIndex) && (dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()) ?
            url.substring(dotIndex + 1, url.length()) : "";
        return extension;
    }

    @Override
    public String generate(String url) {
        String extension = getExtension(url);

        // Long URLs are named by their tail starting 18 characters before the last dot,
        // with path separators replaced so the name stays a single file name
        int dotIndex = url.lastIndexOf('.');
        int count =18;
        String name;
        if (url.length() > count && dotIndex > count)
            name = url.substring(dotIndex - count).replace('/', '_').replace('\\', '_');
        else{
            // Short URLs get the hash plus the extension; the tail branch above already ends with
            // the extension.
            name = ProxyCacheUtils.computeMD5(url);
            return TextUtils.isEmpty(extension) ? name : name + "." + extension;
        }
        return name;
    }
}
