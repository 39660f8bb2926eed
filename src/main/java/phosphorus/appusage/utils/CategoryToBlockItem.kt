/*
 * Holds one selectable category row and converts it to a CategoryToBlock, treating a null enabled
 * flag as false.
 */
package phosphorus.appusage.utils

import com.quadetra.boundrys.artemis.behavior.models.CategoryToBlock

data class CategoryToBlockItem(val name:String,val subHeader:String, var isSelected:Boolean)
{


    fun toCategoryToBlock(enabled : Boolean?= null):CategoryToBlock
    {
        return CategoryToBlock(name, isSelected, subHeader, enabled ?: false)
    }

}
