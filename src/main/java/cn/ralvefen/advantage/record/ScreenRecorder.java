/*
 * Records the screen into an MP4 file on whichever thread calls run(). run() sets up the encoder,
 * the muxer and the virtual display, then loops pulling encoded frames until mQuit is set; its
 * finally block releases everything whether the loop ended or setup threw. quit() may be called
 * from any thread, and the projection's onStop callback calls it on the main thread. release()
 * also stops the projection passed in, so each instance records once.
 */
package cn.ralvefen.advantage.record;

import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;

import cn.ralvefen.commonlibrary.utils.LogPlus;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records the screen into an H.264 .mp4 file: the projection mirrors the screen onto a virtual
 * display whose surface feeds the encoder, and the encoded frames are muxed into the file.
 * run() blocks until quit() is called from another thread.
 */
public class ScreenRecorder {
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * 30 frames per second, a key frame every 10 seconds (the I-frame interval is given in
     * seconds), and 2,000,000 bits per second, about 250 kB of video per second.
     */
    private static final int FRAME_RATE = 30;
    private static final int IFRAME_INTERVAL = 10;
    private static final int BIT_RATE = 2000000;
    /**
     * 10,000 µs, so the record loop wakes at least every 10 ms to check mQuit, even when no frame
     * is ready.
     */
    private static final int TIMEOUT_US = 10000;

    private final MediaProjection mMediaProjection;
    private final String mDstPath;
    private final int mWidth;
    private final int mHeight;
    private final int mDpi;
    /**
     * Atomic because quit() runs on a different thread from the loop that reads the flag.
     */
    private final AtomicBoolean mQuit = new AtomicBoolean(false);

    private MediaCodec mEncoder;
    private Surface mSurface;
    private MediaMuxer mMuxer;
    private VirtualDisplay mVirtualDisplay;
    /**
     * The muxer accepts samples, and stop(), only after start(), so this flag gates both.
     */
    private boolean mMuxerStarted;
    /**
     * Stays -1 until the encoder reports its output format and the track has been added.
     */
    private int mVideoTrackIndex = -1;

    public ScreenRecorder(MediaProjection mediaProjection, String dstPath) {
        mMediaProjection = mediaProjection;
        mDstPath = dstPath;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The encoder wants even sizes.
        mWidth = metrics.widthPixels & ~1;
        // Clearing the low bit rounds down to an even number: a side of 1081 pixels becomes 1080,
        // and 1920 stays 1920.
        mHeight = metrics.heightPixels & ~1;
        mDpi = metrics.densityDpi;
    }

    public void quit() {
        mQuit.set(true);
    }

    public void run() {
        try {
            prepareEncoder();
            mMuxer = new MediaMuxer(mDstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The recording ends when the projection is stopped from outside, e.g. by the system.
            mMediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    quit();
                }
            }, new Handler(Looper.getMainLooper()));
            // The display renders straight into the encoder's input surface, so no code here has
            // to feed input buffers.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenRecorder", mWidth, mHeight, mDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, mSurface, null, null);
            LogPlus.i("录屏开始，file=" + mDstPath);
            recordVirtualDisplay();
        } catch (IOException e) {
            // Setup failures come out as an unchecked exception, after finally has released
            // whatever was already built.
            throw new IllegalStateException(e);
        } finally {
            release();
        }
    }

    private void prepareEncoder() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);

        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface has to be created between configure and start, and it must exist
        // before run() creates the virtual display on it.
        mSurface = mEncoder.createInputSurface();
        mEncoder.start();
    }

    private void recordVirtualDisplay() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!mQuit.get()) {
            // Other negative codes, such as a timeout, fall through and the loop checks mQuit
            // again.
            int index = mEncoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track can be added only once the encoder knows its output format.
                mVideoTrackIndex = mMuxer.addTrack(mEncoder.getOutputFormat());
                mMuxer.start();
                mMuxerStarted = true;
            } else if (index >= 0) {
                writeSample(index, info);
                // The buffer goes back to the encoder whether or not it was written, so the
                // encoder keeps output buffers available; false because nothing is rendered to a
                // surface.
                mEncoder.releaseOutputBuffer(index, false);
            }
        }
    }

    private void writeSample(int index, MediaCodec.BufferInfo info) {
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // The codec config already went to the muxer with the output format.
            info.size = 0;
        }
        if (info.size == 0 || !mMuxerStarted) {
            return;
        }
        ByteBuffer encodedData = mEncoder.getOutputBuffer(index);
        // Only bytes offset to offset+size hold the frame; for example, offset 0 and size 4096
        // give limit 4096.
        encodedData.position(info.offset);
        encodedData.limit(info.offset + info.size);
        mMuxer.writeSampleData(mVideoTrackIndex, encodedData, info);
    }

    private void release() {
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection.stop();
        }
        if (mMuxer != null) {
            // Calling stop() on a muxer that never started throws, which happens when quit comes
            // before the first format change.
            if (mMuxerStarted) {
                mMuxer.stop();
            }
            mMuxer.release();
            mMuxer = null;
        }
        LogPlus.i("录屏结束，file=" + mDstPath);
    }
}
