/*
 * Client for the room game HTTP API. Every call posts to a single room endpoint, selects the
 * operation with an api_name parameter, and always sends the room id and the current user's token.
 * Several operations come in two forms: one delivers the parsed bean to a Callback, and an rx form
 * returns an Observable from rxPost. The calls cover room info and history, the waiting-list edit,
 * starting, commanding and cancelling a game, uploading a game video, and leaving the room.
 * Instances are reached only through the lazily built singleton returned by get().
 */
package cn.ralvefen.advantage.game;

import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.http.WrapHttpProtocol;
import cn.ralvefen.advantage.game.bean.RoomHistoryBean;
import cn.ralvefen.advantage.game.bean.RoomInfoBean;
import cn.ralvefen.advantage.game.bean.StartGameBean;
import cn.ralvefen.advantage.game.model.Cmd;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.io.File;

public class GameProto extends WrapHttpProtocol {

    private GameProto() {
    }

    /**
     * Holder class idiom: the JVM creates the single instance on the first get(), and class
     * initialization makes that creation thread-safe.
     */
    public static GameProto get() {
        return InstanceHolder.sProtocol;
    }

    private static class InstanceHolder {
        private static final GameProto sProtocol = new GameProto();
    }

    public void room_info(String roomId, Callback<RoomInfoBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_info");
        params.put("room_id", roomId);
        // The token is read when the call is made, so a request sent after a new login carries the
        // new token.
        params.put("token", UserHelper.get().getToken());
        post("https://app2.service.example/api/room/api", params, RoomInfoBean.class, callback);
    }

    /**
     * Same request as room_info; the caller subscribes to the returned Observable instead of
     * passing a callback.
     */
    public Observable<RoomInfoBean> rx_room_info(String roomId) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_info");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        return rxPost("https://app2.service.example/api/room/api", params, RoomInfoBean.class);
    }

    public void room_history(String roomId, Callback<RoomHistoryBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_history");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        post("https://app2.service.example/api/room/api", params, RoomHistoryBean.class, callback);
    }

    public Observable<RoomHistoryBean> rxRoomHistory(String roomId) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_history");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        return rxPost("https://app2.service.example/api/room/api", params, RoomHistoryBean.class);
    }

    /**
     * The response is parsed only as the generic BaseBean, and there is no rx form.
     */
    public void roomwait_edit(String roomId, Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "roomwait_edit");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        post("https://app2.service.example/api/room/api", params, BaseBean.class, callback);
    }

    public void room_game_start(String roomId, Callback<StartGameBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_start");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        post("https://app2.service.example/api/room/api", params, StartGameBean.class, callback);
    }

    /**
     * Rx twin of room_game_start with identical parameters, returning the parsed StartGameBean
     * through the Observable.
     */
    public Observable<StartGameBean> rx_room_game_start(String roomId) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_start");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        return rxPost("https://app2.service.example/api/room/api", params, StartGameBean.class);
    }


    /**
     * The command value comes from cmd.getCmd(); a null cmd throws before any request is built.
     */
    public void room_game_cmd(String roomId, Cmd cmd, Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cmd");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        params.put("cmd", cmd.getCmd());
        post("https://app2.service.example/api/room/api", params, BaseBean.class, callback);
    }

    public Observable<BaseBean> rx_room_game_cmd(String roomId, Cmd cmd) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cmd");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        params.put("cmd", cmd.getCmd());
        return rxPost("https://app2.service.example/api/room/api", params, BaseBean.class);
    }

    /**
     * The only upload call, and it has only an rx form; the File goes in as the video parameter
     * next to the text fields, and game_id ties the upload to one game.
     */
    public Observable<BaseBean> room_video_upload(String roomId, String gameId, File videoFile) {
        LogPlus.e("上传文件,room_id=" + roomId + ",game_id=" + gameId + ",file=" + videoFile);

        HttpParams params = new HttpParams();
        params.put("api_name", "room_video_upload");
        params.put("room_id", roomId);
        params.put("game_id", gameId);
        params.put("token", UserHelper.get().getToken());
        params.put("video", videoFile);
        return rxPost("https://app2.service.example/api/room/api", params, BaseBean.class);
    }

    /**
     * Fire-and-forget: it passes its own empty callback, so both success and failure are dropped
     * and the caller learns nothing.
     */
    public void exit_room(String roomId) {
        HttpParams params = new HttpParams();
        params.put("api_name", "exit_room");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        post("https://app2.service.example/api/room/api", params, BaseBean.class, new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {

            }

            @Override
            public void onFailed(int ret_code, ErrorMsgException e) {

            }
        });
    }



    /**
     * Callback form only; it uses the same room_id and token pair as the other calls.
     */
    public void room_game_cancel(String roomId, Callback<BaseBean> callback) {
        HttpParams params = new HttpParams();
        params.put("api_name", "room_game_cancel");
        params.put("room_id", roomId);
        params.put("token", UserHelper.get().getToken());
        post("https://app2.service.example/api/room/api", params, BaseBean.class, callback);
    }
}
