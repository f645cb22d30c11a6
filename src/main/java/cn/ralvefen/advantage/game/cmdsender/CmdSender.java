/*
 * Holds the device and server settings for one game session and turns a Cmd into a signed JSON
 * message, while subclasses supply the transport. configFactors must run before getCmdJson or
 * connect, because both read the fields it fills.
 */
package cn.ralvefen.advantage.game.cmdsender;

import android.support.annotation.Nullable;

import cn.ralvefen.advantage.game.bean.StartGameBean;
import cn.ralvefen.advantage.game.model.Cmd;
import cn.ralvefen.advantage.utils.Md5Util;

import com.google.gson.JsonObject;

public abstract class CmdSender {
    protected String mHost;
    protected int mPort;

    protected String macno;
    protected String sysnum;
    protected String move_time;
    protected String top_time;
    protected String mactype;

    /**
     * Copies the session values from the start-game response. The server address goes into mHost
     * and mPort, which the subclass connects to.
     */
    public void configFactors(StartGameBean.DataBean dataBean) {
        macno = dataBean.fac_id;
        sysnum = dataBean.ctime;
        move_time = dataBean.move_time;
        top_time = dataBean.top_time;
        mactype = dataBean.mactype;

        mHost = dataBean.tcpIP;
        mPort = dataBean.tcpPort;
    }

    /**
     * Builds one message from six session fields plus "sign". The sign is the Md5Util digest of
     * macno, a fixed salt and the command type joined as text in that order. For macno "A1" and
     * type 3, the digest input is "A1", then the salt, then "3".
     */
    protected String getCmdJson(Cmd cmd) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("macno", macno);
        jsonObject.addProperty("sysnum", sysnum);
        jsonObject.addProperty("type", cmd.getCmd());
        jsonObject.addProperty("move_time", move_time);
        jsonObject.addProperty("top_time", top_time);
        jsonObject.addProperty("mactype", mactype);
        String plainText = macno + "SIGN_SALT_PLACEHOLDER" + cmd.getCmd();
        String sign = Md5Util.md5(plainText);
        jsonObject.addProperty("sign", sign);
        return jsonObject.toString();
    }

    /**
     * 连接
     */
    public abstract void connect();

    /**
     * 检测连接状态
     */
    public abstract void checkConnect();

    /**
     * 断开
     */
    public abstract void disconnect();

    /**
     * 是否已连接
     */
    public abstract boolean isConnected();

    /**
     * 是否正在连接
     */
    public abstract boolean isConnecting();

    public abstract void sendCmd(Cmd cmd, @Nullable CmdListener listener);

    /**
     * Called once a command has been written and flushed. TcpCmdSender calls it on the UI thread.
     */
    public interface CmdListener {
        void onSendSuccess(Cmd cmd);
    }
}
