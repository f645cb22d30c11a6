/*
 * Plays short sound effects from raw resources through one SoundPool. load maps each raw resource
 * id to a pool sound id. play starts a stream and records its stream id under the resource id, and
 * pause, stop and their All variants walk those recorded streams. mCurrentId tracks just the last
 * started stream for the Current methods.
 */
package cn.ralvefen.advantage.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Describe:音效播放器
 */
public class SoundPoolPlayer implements SoundPool.OnLoadCompleteListener {
    private final SoundPool mSoundPool;
    private final SparseIntArray mSoundIds;
    /**
     * Raw resource id to every stream id started for it; stop clears a set, pause keeps it.
     */
    private final SparseArray<HashSet<Integer>> mPlayedIds;
    private int mCurrentId;
    private float mLeftVolume;
    private float mRightVolume;

    /**
     * @param leftVolume  左声音大小
     * @param rightVolume 右声音大小
     */
    public SoundPoolPlayer(int maxStreams, float leftVolume, float rightVolume) {
        // SoundPool.Builder exists from API 21; older devices use the constructor, which takes the
        // music stream type and a quality argument of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSoundPool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        } else {
            mSoundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        }

        mSoundPool.setOnLoadCompleteListener(this);
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        mSoundIds = new SparseIntArray();
        mPlayedIds = new SparseArray<>();
    }

    /**
     * @param leftVolume  左声音大小
     * @param rightVolume 右声音大小
     */
    public SoundPoolPlayer(float leftVolume, float rightVolume) {
        // Defaults to at most 5 simultaneous streams.
        this(5, leftVolume, rightVolume);
    }

    /**
     * 左右声道均为最大音量
     */
    public SoundPoolPlayer() {
        this(5, 1, 1);
    }

    /**
     * 上下文影响资源读取
     */
    public SoundPoolPlayer load(Context context, @NonNull int[] rawResIds) {
        for (int rawResId : rawResIds) {
            int soundId = mSoundPool.load(context, rawResId, Integer.MAX_VALUE);
            mSoundIds.put(rawResId, soundId);
        }
        return this;
    }

    /**
     * 上下文影响资源读取
     */
    public SoundPoolPlayer load(Context context, @RawRes int rawResId) {
        int soundId = mSoundPool.load(context, rawResId, Integer.MAX_VALUE);
        mSoundIds.put(rawResId, soundId);
        return this;
    }


    public void play(Context context, @RawRes int rawResId) {
        // A resource that was never loaded reads as sound id 0, the SparseIntArray default.
        int soundId = mSoundIds.get(rawResId);

        // Volumes come from the constructor; loop 0 plays once and rate 1 is normal speed.
        int streamId = mSoundPool.play(soundId, mLeftVolume, mRightVolume, Integer.MAX_VALUE, 0, 1);
        mCurrentId = streamId;
        HashSet<Integer> ids = mPlayedIds.get(rawResId);
        if (ids == null) {
            ids = new HashSet<>();
            mPlayedIds.put(rawResId, ids);
        }
        // A HashSet per resource lets the same effect play several times at once and be stopped
        // together.
        ids.add(streamId);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

    }

    public void stopAll() {
        // Walks every loaded resource, not only played ones; stop skips those with no recorded
        // streams.
        for (int i = 0; i < mSoundIds.size(); i++) {
            int rawId = mSoundIds.keyAt(i);
            stop(rawId);
        }
    }

    public void pauseAll() {
        for (int i = 0; i < mSoundIds.size(); i++) {
            int rawId = mSoundIds.keyAt(i);
            pause(rawId);
        }
    }

    public void pause(int rawResId) {
        HashSet<Integer> ids = mPlayedIds.get(rawResId);
        if (ids != null) {
            Iterator<Integer> iterator = ids.iterator();
            while (iterator.hasNext()) {
                Integer streamId = iterator.next();
                mSoundPool.pause(streamId);
            }
            // Paused streams are kept, so stop() afterwards still reaches them.
        }
    }

    public void stop(int rawResId) {
        HashSet<Integer> ids = mPlayedIds.get(rawResId);
        if (ids != null) {
            Iterator<Integer> iterator = ids.iterator();
            while (iterator.hasNext()) {
                Integer streamId = iterator.next();
                mSoundPool.stop(streamId);
            }
            // Stopped stream ids are dropped, so the set then holds only streams started after
            // this.
            ids.clear();
        }
    }

    public void stopCurrent() {
        // Affects only the most recent play; earlier streams need stop(rawResId) or stopAll.
        mSoundPool.stop(mCurrentId);
    }

    public void pauseCurrent() {
        mSoundPool.pause(mCurrentId);
    }

    public void release() {
        mSoundPool.release();
    }
}
