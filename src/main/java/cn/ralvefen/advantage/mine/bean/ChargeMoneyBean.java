/*
 * Holds a code, a message and one data object with a coin value, a user id, a firstgive entry and
 * two option lists, charge and presenter. Both option types share charge_id, money, claw and
 * give_coin, but give_coin is an int in ChargeBean and a String in PresenterBean.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class ChargeMoneyBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String coin;
        public String user_id;
        public FirstgiveBean firstgive;
        public List<ChargeBean> charge;
        public List<PresenterBean> presenter;
        public static class ChargeBean {

            public String charge_id;
            public String money;
            public String bodycoin;
            public String claw;
            /**
             * Primitive int here, so an unset value reads as 0.
             */
            public int give_coin;
        }

        public static class PresenterBean {

            public String charge_id;
            public String name;
            public String number;
            public String money;
            public String img;
            /**
             * Spelled bodyCoin in camel case, unlike bodycoin in ChargeBean.
             */
            public String bodyCoin;
            public String claw;
            public String give_coin;
        }


        public static class FirstgiveBean {

            /**
             * The nested FirstgiveBean holds its own String field also named firstgive.
             */
            public String firstgive;
            public String money;
        }
    }
}
