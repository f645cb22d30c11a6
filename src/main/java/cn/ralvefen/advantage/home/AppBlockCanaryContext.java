/*
 * Makes BlockCanary report main-thread blocks that last longer than 200 milliseconds.
 */
package cn.ralvefen.advantage.home;

import com.github.moduth.blockcanary.BlockCanaryContext;

public class AppBlockCanaryContext extends BlockCanaryContext {
    @Override
    public int provideBlockThreshold() {
        return 200;
    }
}
