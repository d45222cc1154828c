#!/usr/bin/perl
# usage: r-stubs.pl GEN_DIR APP_PACKAGE PKG1:PKG2:...
use strict; use warnings;
my ($gen, $app, $pkgs) = @ARGV;
(my $apath = $app) =~ s/\./\//g;
my $rf = "$gen/$apath/R.java";
open my $h, '<', $rf or die "$rf: $!"; local $/; my $t = <$h>; close $h;
my @types = $t =~ /public static final class (\w+) \{/g;
if (@types) { $t =~ s/public static final class (\w+) \{/public static class $1 {/g; open my $w, '>', $rf or die; print $w $t; close $w }
else { @types = $t =~ /public static class (\w+) \{/g }
for my $p (split /:/, $pkgs) {
  next if $p eq $app or $p eq '';
  (my $d = "$gen/$p") =~ s/\./\//g; system('mkdir', '-p', $d) == 0 or die;
  my $s = "package $p;\n\npublic final class R {\n  private R() {}\n";
  $s .= "  public static final class $_ extends $app.R.$_ {}\n" for @types;
  $s .= "}\n";
  open my $w, '>', "$d/R.java" or die; print $w $s; close $w;
}
