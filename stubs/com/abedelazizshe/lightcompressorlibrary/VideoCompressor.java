// Replacement for LightCompressor's VideoCompressor, which no registry here serves: JCodec decodes
// the frames, scales them by the quality and encodes H.264 into dest, on a worker thread. onProgress
// comes from the worker, the other callbacks on the main thread.
package com.abedelazizshe.lightcompressorlibrary;

import android.os.Handler;
import android.os.Looper;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.Format;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.LanczosResampler;

import java.io.File;
import java.io.IOException;

public class VideoCompressor {

    /**
     * isMinBitRateEnabled and keepOriginalResolution are ignored in this stub, which always scales
     * every frame by the quality, unlike LightCompressor, which uses them to skip low-bitrate
     * sources and to keep the source resolution.
     */
    public static void start(String srcPath, String destPath, CompressionListener listener,
            VideoQuality quality, boolean isMinBitRateEnabled, boolean keepOriginalResolution) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                compress(new File(srcPath), new File(destPath), quality, listener);
                main.post(listener::onSuccess);
            } catch (Exception e) {
                main.post(() -> listener.onFailure(e.toString()));
            }
        }).start();
    }

    private static void compress(File src, File dest, VideoQuality quality, CompressionListener listener)
            throws Exception {
        try (FileChannelWrapper in = NIOUtils.readableChannel(src)) {
            FrameGrab grab = FrameGrab.createFrameGrab(in);
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            int total = meta.getTotalFrames();
            int fps = Math.max(1, (int) Math.round(total / meta.getTotalDuration()));
            dest.getParentFile().mkdirs();
            try (FileChannelWrapper out = NIOUtils.writableChannel(dest)) {
                SequenceEncoder encoder = new SequenceEncoder(out, Rational.R(fps, 1), Format.MOV, Codec.H264, null);
                LanczosResampler resampler = null;
                Picture small = null, rgb = null;
                int done = 0;
                for (Picture frame; (frame = grab.getNativeFrame()) != null; ) {
                    frame = frame.cropped();
                    if (small == null) {
                        int width = Math.max(2, frame.getWidth() * quality.percent / 200 * 2);
                        int height = Math.max(2, frame.getHeight() * quality.percent / 200 * 2);
                        small = Picture.create(width, height, frame.getColor());
                        rgb = Picture.create(width, height, ColorSpace.RGB);
                        resampler = new LanczosResampler(frame.getSize(), small.getSize());
                    }
                    resampler.resample(frame, small);
                    ColorUtil.getTransform(small.getColor(), ColorSpace.RGB).transform(small, rgb);
                    encoder.encodeNativeFrame(rgb);
                    listener.onProgress(100f * ++done / total);
                }
                if (done == 0) {
                    throw new IOException("no video frames in " + src);
                }
                encoder.finish();
            }
        }
    }
}
