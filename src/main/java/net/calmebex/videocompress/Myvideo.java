/*
 * Holds a video's path and display name in final fields, which the list adapter reads back for
 * each row.
 */
package net.calmebex.videocompress;

public class Myvideo {
    private final String paths, nama;

    public Myvideo(String paths, String nama) {
        this.paths = paths;
        this.nama = nama;
    }

    public String getNama() {
        return nama;
    }

    public String getPaths() {
        return paths;
    }

}
