/*
 * Packs many small one-argument lambdas into a single Function1, with the branch chosen by the
 * integer given at construction. invoke casts its untyped argument to the type that branch
 * expects, so each index must be paired with a matching argument or the cast throws. Cases 0 to 2
 * turn subscription entities into IapSubscriptionModel values, and cases 3 and 4 look up kotlinx
 * serializers for a class. Most of the rest configure navigation arguments or options, or read an
 * id from a model. Case 17 creates an index-18 instance and hands it to popUpTo, so those two
 * cases work as a pair.
 */
package app.billing

import androidx.compose.ui.layout.Placeable.PlacementScope as h3_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import iap.IAPSubscriptionModel as IapSubscriptionModel
import app.cart.CartItemModel
import app.pushsettings.PushSettingsOption
import app.appointment.AppointmentSlotItem as AppointmentSlot
import app.appointment.AppointmentTypeItem as AppointmentType
import app.booking.BookingCardModel
import billing.SubscriptionEntity
import kotlinx.serialization.builtins.nullable
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import kotlin.reflect.KClass as TypeReference
import kotlinx.serialization.PolymorphicSerializer as InterfaceSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull
import kotlin.Function1

class MappingFunction : Function1<Any?, Any?> {
    @JvmField
    val caseIndex: Int

    constructor(caseIndex: Int) {
        this.caseIndex = caseIndex
    }

    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun invoke(t: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val entities = t as List<SubscriptionEntity>
                val models = ArrayList<IapSubscriptionModel>()
                val iterator = entities.iterator()

                while (iterator.hasNext()) {
                    val entity = iterator.next()
                    val model = IapSubscriptionModel.fromEntity(entity)
                    // Entities that fromEntity maps to null are left out, so the result can be
                    // shorter than the input; an empty list gives an empty list.
                    if (model != null) {
                        models.add(model)
                    }
                }

                return models
            }

            // Cases 1 and 2 do the same conversion; SubscriptionService uses 1 for the pending
            // subscription and 2 for a lookup by product id.
            1 -> {
                val e = t as SubscriptionEntity
                return IapSubscriptionModel.fromEntity(e)
            }

            2 -> {
                val e = t as SubscriptionEntity
                return IapSubscriptionModel.fromEntity(e)
            }

            3 -> {
                val type = t as TypeReference<*>
                var serializer: KSerializer<*>? = type.serializerOrNull()
                // With no serializer found for the class, an interface falls back to a
                // PolymorphicSerializer and any other class yields null.
                if (serializer == null) {
                    serializer = if (type.java.isInterface) InterfaceSerializer(type) else null
                }
                return serializer
            }

            4 -> {
                val type = t as TypeReference<*>
                var serializer: KSerializer<*>? = type.serializerOrNull()
                var result: KSerializer<*>? = null
                if (serializer == null) {
                    serializer = if (type.java.isInterface) InterfaceSerializer(type) else null
                }
                // Wraps the found serializer so it also accepts null values; if none was found the
                // result stays null.
                if (serializer != null) {
                    @Suppress("UNCHECKED_CAST")
                    val nullable = (serializer as KSerializer<Any>).nullable
                    if (nullable != null) {
                        result = nullable
                    }
                }
                return result
            }

            5 -> {
                // Cases 5 to 7 only check that the argument is an h3_2 and return Unit.
                t as h3_2
                return Unit
            }

            6 -> {
                t as h3_2
                return Unit
            }

            7 -> {
                t as h3_2
                return Unit
            }

            8 -> {
                // Returns the painter state unchanged after the cast.
                return t as coil3.compose.AsyncImagePainter.State
            }

            9 -> {
                val it = t as PushSettingsOption
                return it.value.value
            }

            10 -> {
                // Declares the navigation argument as a string with no default value; cases 11,
                // 21, 22 and 26 do the same.
                t as NavArgumentBuilder
                t.type = NavType.StringType
                return Unit
            }

            11 -> {
                t as NavArgumentBuilder
                t.type = NavType.StringType
                return Unit
            }

            12 -> {
                // Cases 12, 13, 19, 20 and 23 only check the argument's type and return Unit
                // without using it.
                t as AppointmentSlot
                return Unit
            }

            13 -> {
                t as AppointmentType
                return Unit
            }

            14 -> {
                val it = t as AppointmentType
                // The display name is used only when id is null, so a type with an id is always
                // keyed by its id.
                return if (it.id != null) it.id else it.displayName
            }

            15 -> {
                val receiver = t as SemanticsPropertyReceiver
                receiver.isTraversalGroup = true
                return Unit
            }

            16 -> {
                t as CartItemModel
                return t.id
            }

            17 -> {
                t as NavOptionsBuilder
                // Pops back-stack entries up to the "cart" destination; the index-18 instance sets
                // inclusive, so the cart entry itself is popped too.
                t.popUpTo("cart", MappingFunction(18) as PopUpToBuilder.() -> Unit)
                return Unit
            }

            18 -> {
                t as PopUpToBuilder
                t.inclusive = true
                return Unit
            }

            19 -> {
                t as String
                return Unit
            }

            20 -> {
                t as String
                return Unit
            }

            21 -> {
                t as NavArgumentBuilder
                t.type = NavType.StringType
                return Unit
            }

            22 -> {
                t as NavArgumentBuilder
                t.type = NavType.StringType
                return Unit
            }

            23 -> {
                t as KeyboardActionScope
                return Unit
            }

            24 -> {
                t as NavArgumentBuilder
                // A boolean argument that reads false when the route leaves it out; case 27 is the
                // same.
                t.type = NavType.BoolType
                t.defaultValue = false
                return Unit
            }

            25 -> {
                t as BookingCardModel
                return t.id
            }

            26 -> {
                t as NavArgumentBuilder
                t.type = NavType.StringType
                return Unit
            }

            27 -> {
                t as NavArgumentBuilder
                t.type = NavType.BoolType
                t.defaultValue = false
                return Unit
            }

            28 -> {
                t as NavArgumentBuilder
                t.type = NavType.StringType
                // A string argument with an empty default; the else branch repeats this for every
                // index not listed.
                t.defaultValue = ""
                return Unit
            }

            else -> {
                t as NavArgumentBuilder
                t.type = NavType.StringType
                t.defaultValue = ""
                return Unit
            }
        }
    }
}
