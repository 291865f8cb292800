/*
 * Empty final class with no fields, constructors or methods declared.
 */
package ru.rustore.sdk.install.referrer.internal;

public final class ReferrerInternals {}
