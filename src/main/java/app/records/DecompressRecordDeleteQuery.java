package app.records;

import i1.v_2;

public final class DecompressRecordDeleteQuery extends j.d_2 {
    public final int variant;

    public DecompressRecordDeleteQuery(v_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override // j.d_2
    public final String g() {
        // Variant 0 removes one row by id; every other variant clears the whole decompress table.
        switch (this.variant) {
            case 0:
                return "DELETE FROM decompress_records WHERE id = ?";
            default:
                return "DELETE FROM decompress_records";
        }
    }
}
