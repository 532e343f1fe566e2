// Stand-in for the R8-renamed kotlinx.coroutines class m0_2 (the body lambda of scopedFlow in FlowCoroutine.kt): hands on to the real library.
package kotlinx.coroutines.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Runs block(scope, collector) inside the child scope flowScope opens.
 */
public final class m0_2 implements Function2<CoroutineScope, Continuation<Object>, Object> {
    private final Function3 block;
    private final FlowCollector collector;

    /**
     * completion is dropped, unlike the compiled lambda, which stores it.
     */
    public m0_2(Function3 block, FlowCollector collector, Continuation completion) {
        this.block = block;
        this.collector = collector;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        return block.invoke(scope, collector, continuation);
    }
}
