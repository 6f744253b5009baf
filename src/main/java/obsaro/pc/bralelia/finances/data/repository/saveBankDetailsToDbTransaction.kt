package obsaro.pc.bralelia.finances.data.repository

import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity

internal fun saveBankDetailsToDbTransaction(value: BankDetailsEntity) {

    val bankDetailsEntity = boxStore.boxFor(BankDetailsEntity::class.java)
    // get the bank details already stored in DB
    val remainedBankDetailsEntity = bankDetailsEntity.query().build().findFirst()
    // replace the stored bank details with the new value
    remainedBankDetailsEntity?.let {
        // Only the first row found is removed, so one row remains only if at most one existed
        // before.
        bankDetailsEntity.remove(it)
    }

    bankDetailsEntity.put(value)


}
