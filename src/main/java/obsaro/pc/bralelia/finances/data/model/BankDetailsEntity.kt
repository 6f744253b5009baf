/*
 * ObjectBox-stored cashout details that hold either a full bank-transfer profile or a binanceID,
 * with cashoutOptions choosing which set counts. completed() and isNotTheSameAs() both branch on
 * that option, so only the active option's fields decide whether the details are ready or have
 * changed. The assignable @Id means the id value set on the object is the one stored, instead of
 * ObjectBox assigning one.
 */
package obsaro.pc.bralelia.finances.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class BankDetailsEntity(
        val residence: String,
        val nationality: String,
        val birthdate: Long,
        val bankAccountIBAN: String,
        val bankAccountBIC: String,
        val fname: String,
        val lname: String,
        val addressLine: String,
        val city: String,
        val postalCode: String,
        val binanceID: String,
        val cashoutOptions: Int,

        @Id(assignable = true)
        var id: Long = 0
) {
    /**
     * No-argument constructor with empty strings, birthdate 0 and cashoutOptions 1, so a fresh
     * instance takes the bank branch and completed() returns false because residence is blank.
     */
    constructor() : this("", "", 0, "", "", "", "", "", "", "", "", 1)

    fun completed(): Boolean {
        // Option 1 needs every bank field non-blank and a non-zero birthdate. Any other value
        // checks only binanceID.
        return if (cashoutOptions == 1) {
            (residence.isNotBlank() && nationality.isNotBlank()
                    && bankAccountIBAN.isNotBlank() && bankAccountBIC.isNotBlank()
                    && fname.isNotBlank() && lname.isNotBlank() && addressLine.isNotBlank()
                    && city.isNotBlank() && birthdate != 0L && postalCode.isNotBlank())
        }else{
            // Any non-1 option needs a binanceID of exactly nine characters: "123456789" passes,
            // while an eight-character value or nine spaces fails.
            binanceID.isNotBlank() && binanceID.length == 9
        }
    }

    /**
     * Combines every constructor field, id included, with multiplier 31, the same fields the
     * generated data-class equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = residence.hashCode()
        result = 31 * result + nationality.hashCode()
        result = 31 * result + birthdate.hashCode()
        result = 31 * result + bankAccountIBAN.hashCode()
        result = 31 * result + bankAccountBIC.hashCode()
        result = 31 * result + fname.hashCode()
        result = 31 * result + lname.hashCode()
        result = 31 * result + addressLine.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + binanceID.hashCode()
        result = 31 * result + cashoutOptions
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * The branch follows the argument's cashoutOptions, not this object's, and neither
     * cashoutOptions nor id is ever compared. So two objects differing only in option count as the
     * same.
     */
    fun isNotTheSameAs(bankDetailsEntity: BankDetailsEntity): Boolean {
        return if (bankDetailsEntity.cashoutOptions == 1) {
            residence != bankDetailsEntity.residence ||
                    nationality != bankDetailsEntity.nationality ||
                    birthdate != bankDetailsEntity.birthdate ||
                    bankAccountIBAN != bankDetailsEntity.bankAccountIBAN ||
                    bankAccountBIC != bankDetailsEntity.bankAccountBIC ||
                    fname != bankDetailsEntity.fname ||
                    lname != bankDetailsEntity.lname ||
                    addressLine != bankDetailsEntity.addressLine ||
                    city != bankDetailsEntity.city ||
                    postalCode != bankDetailsEntity.postalCode
        } else {
            // Outside option 1, the bank fields are ignored and only binanceID decides.
            binanceID != bankDetailsEntity.binanceID
        }
    }

}
