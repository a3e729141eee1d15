/*
 * Declares a public class in the entity package that has no members.
 */
package com.daldato.cloneapp.entity;

public class BroadcastAction {
}
