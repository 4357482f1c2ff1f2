// Stand-in for Paper's ProfileProperty: a name and its value, kept as given.
package com.destroystokyo.paper.profile;

public record ProfileProperty(String name, String value) {
}
