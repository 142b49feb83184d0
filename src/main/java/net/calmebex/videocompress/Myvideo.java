package net.calmebex.videocompress;

/**
 * Immutable pair of a file path and its display name.
 */
public class Myvideo {
    private final String paths, nama;

    public Myvideo(String patha, String flnamea) {
        this.paths = patha;
        this.nama = flnamea;
    }

    public String getNama() {
        return nama;
    }

    public String getPaths() {
        return paths;
    }

}
