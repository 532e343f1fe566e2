package app.serialization;

import java.util.List;

import reflection.TypeConverter;

import reflection.TypeProjection;

public interface ContextualResolver {
     /**
      * Resolves a value for the given type and its type-argument projections.
      */
     public Object get_gIAlu_s(TypeConverter  type, List<? extends TypeProjection> params );

}
