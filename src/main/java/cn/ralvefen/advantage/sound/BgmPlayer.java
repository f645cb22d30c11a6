/*
 * Plays one looping background track at a time from a URL and caches it on disk under the URL's
 * MD5. play resets the shared MediaPlayer. It then either plays the cached file at once, or
 * streams the URL while a parallel download fills the cache for later calls. The mPlay and mPause
 * flags gate pause and resume so they act only after a track has started. Start, resume, pause,
 * stop, release and failed starts each request or abandon audio focus to match.
 */
package cn.ralvefen.advantage.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import cn.ralvefen.advantage.utils.FileUtil;
import cn.ralvefen.advantage.utils.Md5Util;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

public class BgmPlayer {
    private final MediaPlayer mMediaPlayer;
    private final AudioManager mAudioManager;
    private final AudioManager.OnAudioFocusChangeListener mFocusChangeListener;

    private boolean mPause;
    private boolean mPlay;

    public BgmPlayer(Context context) {
        mMediaPlayer = new MediaPlayer();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only a transient focus loss pauses the track; a permanent loss or regaining focus is not
        // handled here, so playback never resumes by itself.
        mFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    pause();
                }
            }
        };
    }

    /**
     * 播放
     */
    public void play(String netUrl) {
        // Cleared first so pause and resume ignore the player until the new track has started,
        // which for a stream is only after async preparation.
        mPlay = false;
        LogPlus.e("播放=" + netUrl);
        if (!TextUtils.isEmpty(netUrl))
            initPlayerAndPlay(netUrl);
    }

    private void initPlayerAndPlay(String netUrl) {
        mPause = false;
        // Back to idle, the only state that takes a new source, whatever the last track did.
        mMediaPlayer.reset();
        // The same URL always hashes to the same name, so a second play of it finds
        // bgms/<hash>.bgm and skips the network.
        String fileName = Md5Util.md5(netUrl);
        File file = getDstFile(fileName);
        if (file.exists()) {
            playLocal(file);
        } else {
            downLoad(netUrl, fileName, file);
            // The download runs alongside the stream; this play still comes from the network, and
            // only later calls use the cached file.
            playNet(netUrl);
        }
    }

    private void playLocal(File file) {
        try {
            // setDataSource is only legal on an idle player; initPlayerAndPlay has reset it.
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setDataSource(file.getAbsolutePath());
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mPlay = true;
            requestPermanentAudioFocus(true, mFocusChangeListener);
        } catch (IOException e) {
            e.printStackTrace();
            // Returns the player to idle so the next play can set a new source, and gives up audio
            // focus.
            mMediaPlayer.reset();
            requestPermanentAudioFocus(false, mFocusChangeListener);
        }
    }

    private void playNet(String netUrl) {
        try {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setDataSource(netUrl);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Runs when asynchronous preparation finishes; mPlay becomes true only here,
                    // so a pause before then does nothing.
                    mp.start();
                    mPlay = true;
                    requestPermanentAudioFocus(true, mFocusChangeListener);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.reset();
            requestPermanentAudioFocus(false, mFocusChangeListener);
        }
    }

    /**
     * 继续播放
     */
    public void resume() {
        // Needs both flags: a track that was started and then paused, including through the
        // transient focus-loss listener.
        if (mPlay && mPause) {
            mMediaPlayer.start();
            mPause = false;
            requestPermanentAudioFocus(true, mFocusChangeListener);
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mPlay) {
            mMediaPlayer.pause();
            mPause = true;
            requestPermanentAudioFocus(false, mFocusChangeListener);
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        mPlay = false;
        // Reset after stop puts the player back to idle so play can be called again, unlike
        // release.
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        requestPermanentAudioFocus(false, mFocusChangeListener);
    }

    /**
     * 停止播放并释放播放器
     */
    public void release() {
        mPlay = false;
        mMediaPlayer.stop();
        // mMediaPlayer is final, so once it is released this BgmPlayer cannot play again and a new
        // instance is needed.
        mMediaPlayer.release();
        requestPermanentAudioFocus(false, mFocusChangeListener);
    }

    /**
     * 保存的文件名
     *
     * @param fileName md5
     */
    private File getDstFile(String fileName) {
        File dstDir = FileUtil.getInternalFileDir("bgms");
        return new File(dstDir, fileName + ".bgm");
    }

    /**
     * Downloads into a cache temp file and renames it into the bgms dir only on success, so
     * file.exists() never sees a half-written track; the delete clears leftovers of an earlier
     * interrupted download.
     */
    private void downLoad(String netUrl, final String fileName, final File dstFile) {
        File tmpDir = FileUtil.getInternalCacheDir("tmp_bgms");
        final String tmpFileName = fileName + ".tmp";
        File tmpFile = new File(tmpDir, tmpFileName);
        tmpFile.delete();
        OkGo.<File>get(netUrl)
                .execute(new FileCallback(tmpDir.getAbsolutePath(), tmpFileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        LogPlus.e("下载完毕");
                        File file = response.body();
                        file.renameTo(dstFile);
                    }
                });
    }

    /**
     * <p>申请/放弃 永久的Audio focus
     */
    public boolean requestPermanentAudioFocus(boolean request, AudioManager.OnAudioFocusChangeListener listener) {
        boolean success = true;
        if (request) {
            int result = mAudioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            success = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        } else {
            int result = mAudioManager.abandonAudioFocus(listener);
            // abandonAudioFocus also reports AUDIOFOCUS_REQUEST_GRANTED on success, so the same
            // comparison serves both branches.
            success = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        }
        return success;
    }

    /**
     * <p>申请/放弃 暂时的Audio focus
     */
    public boolean requestTransientAudioFocus(boolean request, AudioManager.OnAudioFocusChangeListener listener) {
        // Same as the permanent variant but asks for AUDIOFOCUS_GAIN_TRANSIENT, signalling that
        // focus is needed only briefly.
        boolean success = true;
        if (request) {
            int result = mAudioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            success = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        } else {
            int result = mAudioManager.abandonAudioFocus(listener);
            success = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        }
        return success;
    }
}
