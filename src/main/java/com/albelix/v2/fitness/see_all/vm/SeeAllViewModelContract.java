/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package com.albelix.v2.fitness.see_all.vm;

public interface SeeAllViewModelContract {

}
