/*
 * Lazily created singleton of WrapHttpProtocol, built on the first get() through its holder class.
 */
package cn.ralvefen.advantage.base.http;

public class SampleProto extends WrapHttpProtocol {

    private SampleProto() {
    }

    public static SampleProto get() {
        return InstanceHolder.sProtocol;
    }

    private static class InstanceHolder {
        private static final SampleProto sProtocol = new SampleProto();
    }
}
