/*
 * java.util.function.Function that sends apply to one of several operations chosen by kind, with
 * source holding the object to call. This lets one class serve as the step in many future chains.
 * Kind 0 ignores its input and returns source. Kinds 1 to 11 and the default pass the input to
 * source's invoke and cast the result, and kind 12 casts a Node input to the Class held in source.
 */
package app.billing;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Function;

import iap.IAPSubscriptionModel;
import app.convert.MFFavouriteModel;
import aws.credentials2.AwsCredentialsModel;
import app.ui2.IntArgTransaction;
import org.jsoup.nodes.Node;

public final class SwitchFunction implements Function {
    public final int kind;
    public final Object source;

    public SwitchFunction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // kind and source must be built together. A source of the wrong type for its kind throws
        // ClassCastException inside apply, which inside a future chain shows up as an
        // exceptionally completed future.
        switch (this.kind) {
            case 0:
                // the source is the model that was just inserted
                return (IAPSubscriptionModel) this.source;
            case 1:
                return (List) ((MappingFunction) this.source).invoke(obj);
            case 2:
                return (CompletionStage) ((SubscriptionInsertAction) this.source).invoke(obj);
            case 3:
                return (IAPSubscriptionModel) ((MappingFunction) this.source).invoke(obj);
            case 4:
                return (IAPSubscriptionModel) ((MappingFunction) this.source).invoke(obj);
            case 5:
                return (CompletionStage) ((kotlin.jvm.functions.Function1) this.source).invoke(obj);
            case 6:
                return (CompletionStage) ((kotlin.jvm.functions.Function1) this.source).invoke(obj);
            case 7:
                return (CompletionStage) ((kotlin.jvm.functions.Function1) this.source).invoke(obj);
            case 8:
                return (CompletionStage) ((kotlin.jvm.functions.Function1) this.source).invoke(obj);
            case 9:
                return (ArrayList) ((IntArgTransaction) this.source).invoke(obj);
            case 10:
                return (MFFavouriteModel) ((IntArgTransaction) this.source).invoke(obj);
            case 11:
                return (ArrayList) ((IntArgTransaction) this.source).invoke(obj);
            case 12:
                // Class.cast returns null for a null node and throws ClassCastException if the
                // node is not an instance of that class.
                return ((Class) this.source).cast((Node) obj);
            default:
                return (AwsCredentialsModel) ((IntArgTransaction) this.source).invoke(obj);
        }
    }
}
