/*
 * Holds a start-game response: msg, code and a DataBean whose tcpIP and tcpPort give a TCP
 * endpoint, alongside room, user and game record fields.
 */
package cn.ralvefen.advantage.game.bean;

public class StartGameBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String tcpIP;
        /**
         * The only int field; all the others are strings.
         */
        public int tcpPort;
        public String mactype;
        public String room_id;
        public String user_id;
        public String fac_id;
        public String img;
        public String move_time;
        public String top_time;
        public String video;
        public String success;
        public String gametime;
        public String ctime;
        public String usetime;
        public String name;
    }
}
