/*
 * Sort orders for goods listings; each constant carries the string code "1", "2" or "3" that
 * getField returns.
 */
package cn.ralvefen.advantage.shop.model;

/**
 * Describe:商品排序方式
 */
public enum GoodsOrderField {
    SALE ("1"),    //销量
    POINT_COIN("2"),    //优币
    NEW("3")   //新品
    ;
    private String field;

    GoodsOrderField(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }
}
