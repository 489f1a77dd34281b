/*
 * Immutable value holding the change-password screen state: three string resource ids for
 * per-field error messages plus the passwordChanged flag. equals and hashCode compare field by
 * field.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui;


import com.openrelationship.main.R;

public final class ChangePasswordVisual {
   public final int oldPasswordErrorMessage;
   public final int newPasswordErrorMessage;
   public final int confirmPasswordErrorMessage;
   public final boolean passwordChanged;

   public ChangePasswordVisual(int oldPasswordErrorMessage, int newPasswordErrorMessage, int confirmPasswordErrorMessage, boolean passwordChanged) {
      super();
      this.oldPasswordErrorMessage = oldPasswordErrorMessage;
      this.newPasswordErrorMessage = newPasswordErrorMessage;
      this.confirmPasswordErrorMessage = confirmPasswordErrorMessage;
      this.passwordChanged = passwordChanged;
   }

   // The argument is ignored; every message defaults to the empty string.
   public ChangePasswordVisual(int i) {
      this(R.string.empty_string, R.string.empty_string, R.string.empty_string, false);
   }

   /**
    * Delegates through the one-int constructor, so the default state is three
    * R.string.empty_string ids and passwordChanged false.
    */
   public ChangePasswordVisual() {
      this(0);
   }

   @Override
   public final String toString() {
      return "ChangePasswordVisual(passwordChanged=" + this.passwordChanged + ", oldPasswordErrorMessage=" + this.oldPasswordErrorMessage + ", newPasswordErrorMessage=" + this.newPasswordErrorMessage + ", confirmPasswordErrorMessage=" + this.confirmPasswordErrorMessage + ')';
   }

   /**
    * Folds in passwordChanged first, then each id, multiplying by 31 between steps; for example,
    * true with ids 1, 2, 3 gives 31, then 992, then 30814, and finally 30817.
    */
   @Override
   public final int hashCode() {
      int res = (this.passwordChanged ? 1 : 0) * 31;
      res = (Integer.hashCode(this.oldPasswordErrorMessage) + res) * 31;
      res = (Integer.hashCode(this.newPasswordErrorMessage) + res) * 31;
      return Integer.hashCode(this.confirmPasswordErrorMessage) + res;
   }

   /**
    * Equal only to another ChangePasswordVisual whose four fields all match, the same fields
    * hashCode uses; null and other types give false.
    */
   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof ChangePasswordVisual) {
            ChangePasswordVisual that = (ChangePasswordVisual)other;
            if(this.passwordChanged == that.passwordChanged && this.oldPasswordErrorMessage == that.oldPasswordErrorMessage && this.newPasswordErrorMessage == that.newPasswordErrorMessage && this.confirmPasswordErrorMessage == that.confirmPasswordErrorMessage) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
