// Stand-in for OkGo (com.lzy.okgo): transfer progress.
package com.lzy.okgo.model;

public class Progress {

    public long totalSize = -1;
    public long currentSize;
    /** 0 to 1; 0 while the total size is unknown. */
    public float fraction;

    /** A snapshot of this progress with its fraction worked out. */
    public Progress copy() {
        Progress p = new Progress();
        p.totalSize = totalSize;
        p.currentSize = currentSize;
        p.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        return p;
    }
}
