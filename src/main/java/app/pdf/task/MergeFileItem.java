/*
 * Holds one PDF picked for merging. Path, display name and byte size are fixed, while pageCount
 * and status start as 0 and NORMAL until loadPageCount fills them in. equals and hashCode cover
 * all five fields, so an item's equality and hash change once its count or status is loaded.
 */
package app.pdf.task;

public final class MergeFileItem {
   public final String path;
   public final String name;
   public final long size;
   public int pageCount;
   public PdfFileStatus status;

   public MergeFileItem(String path, String name, long size) {
      super();
      this.path = path;
      this.name = name;
      this.size = size;
      this.pageCount = 0;
      this.status = PdfFileStatus.NORMAL;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MergeFileItem)) {
         return false;
      } else {
         MergeFileItem item = (MergeFileItem)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.path, item.path)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, item.name)) {
            return false;
         } else if (this.size != item.size) {
            return false;
         } else if (this.pageCount != item.pageCount) {
            return false;
         } else {
            return this.status == item.status;
         }
      }
   }

   public final int hashCode() {
      int result = this.path.hashCode() * 31;
      result = app.player.FileNameBuilder.combine(this.name, result, 31);
      result = app.util.StringUtils.combine(this.size, result, 31);
      result = app.util.StringUtils.combine(this.pageCount, result, 31);
      return this.status.hashCode() + result;
   }

   /**
    * Reads the page count off the main thread; a password, an unreadable file or no pages set the
    * status the list shows instead of the count.
    */
   public final void loadPageCount() {
      // try-with-resources closes the document even when counting the pages throws.
      try (com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new java.io.File(this.path))) {
         this.pageCount = document.getNumberOfPages();
         // A document that opens with zero pages is marked BLANK. A later successful load also
         // replaces an earlier error status with NORMAL.
         this.status = this.pageCount == 0 ? PdfFileStatus.BLANK : PdfFileStatus.NORMAL;
      } catch (com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
         this.status = PdfFileStatus.PASSWORD_REQUIRED;
      } catch (Exception e) {
         // Any other failure marks the file CORRUPTED and leaves pageCount at its previous value.
         this.status = PdfFileStatus.CORRUPTED;
      }
   }

   public final String toString() {
      return "MergeFileItem(path=" + this.path + ", name=" + this.name + ", size=" + this.size + ", pageCount=" + this.pageCount + ", status=" + this.status + ")";
   }
}
