/*
 * Declares integer ids for four XML resources, among them backup_rules and
 * network_security_config.
 */
package com.gallafen.dev;

public final class R$xml {
  public static final int backup_rules=2132017152;

  public static final int data_extraction_rules=2132017153;

  public static final int file_paths_mine=2132017154;

  public static final int network_security_config=2132017156;
}
