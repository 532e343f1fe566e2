/*
 * Resolves a value for a Kotlin class and its type argument projections.
 */
package app.serialization;

import java.util.List;

import kotlin.reflect.KClass;

import kotlin.reflect.KTypeProjection;

public interface ContextualResolver {
     public Object get_gIAlu_s(KClass  type, List<? extends KTypeProjection> params );

}
