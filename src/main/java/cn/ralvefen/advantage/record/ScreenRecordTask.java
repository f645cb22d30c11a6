/*
 * Wraps one ScreenRecorder writing to a given file so it can run as a Callable: call() blocks in
 * the recorder's run and then returns the task itself, while stop() asks the same recorder to
 * quit.
 */
package cn.ralvefen.advantage.record;

import android.media.projection.MediaProjection;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.File;
import java.util.concurrent.Callable;

public class ScreenRecordTask implements Callable<ScreenRecordTask> {
    /**
     * In seconds; ScreenRecordManager uses it as its recording timeout.
     */
    public static final int TIME_OUT = 40;
    private String mRoomId;
    private String mGameId;
    private File mFile;
    private final ScreenRecorder mRecorder;

    public ScreenRecordTask(String roomId, String gameId, MediaProjection mediaProjection, File file) {
        mRoomId = roomId;
        mGameId = gameId;
        mFile = file;
        // The recorder is created once, here, writing to the file's absolute path.
        mRecorder = new ScreenRecorder(mediaProjection, file.getAbsolutePath());
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getGameId() {
        return mGameId;
    }

    public File getFile() {
        return mFile;
    }

    public void stop() {
        mRecorder.quit();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public ScreenRecordTask call() throws Exception {
        mRecorder.run();
        return this;
    }

}
