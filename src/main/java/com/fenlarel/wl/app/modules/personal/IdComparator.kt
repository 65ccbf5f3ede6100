/*
 * Orders list items by ascending id, casting both arguments to ListItem.
 */
package com.fenlarel.wl.app.modules.personal

import results.ListItem

class IdComparator : Comparator<Any> {
    override fun compare(l: Any?, r: Any?): Int {
        return compareValues((l as ListItem).id, (r as ListItem).id)
    }
}
