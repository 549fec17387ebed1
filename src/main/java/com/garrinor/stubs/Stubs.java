/*
 * Two static methods with empty bodies; calling them has no effect.
 */
package com.garrinor.stubs;

public class Stubs {
   public static void doNothing() {
   }

   public static void doNothingWithArgs(String first, String second, String third) {
   }
}
