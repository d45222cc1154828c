#!/usr/bin/perl
# Make aapt2-era AAR res/ folders compilable by Debian's aapt 1 (API 29).
# usage: perl aar-res-fixup.pl target/aars   (edits target/aars/*/res in place; idempotent)
use strict; use warnings; use File::Find;
my $root = shift or die "usage: $0 AARS_DIR\n";
my %pkgs;                                      # every AAR package needs its own R class
for my $m (glob "$root/*/AndroidManifest.xml") { $pkgs{$1} = 1 if slurp($m) =~ /\bpackage="([^"]+)"/ }
my $list = join(':', sort keys %pkgs);
if (!-e "$root/packages.txt" or slurp("$root/packages.txt") ne $list) { open my $pf, '>', "$root/packages.txt" or die; print $pf $list; close $pf }
for my $dir (glob "$root/*") {
  next unless -d "$dir/res";
  my @files; find(sub { push @files, $File::Find::name if /\.xml$/ }, "$dir/res");
  my %macro;                                   # <macro> (aapt2 only): inline the value
  for my $f (@files) { my $t = slurp($f); $macro{$1} = $2 while $t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
  for (1..5) { s/\@macro\/([\w.]+)/$macro{$1} \/\/ "\@macro\/$1"/ge for values %macro }
  for my $f (@files) {
    my $t = slurp($f); my $o = $t;
    if (%macro) { $t =~ s/^\s*<macro name="[^"]+">[^<]*<\/macro>\s*\n//mg;
                  $t =~ s/\@macro\/([\w.]+)/$macro{$1} \/\/ die "unknown macro $1 in $f\n"/ge; }
    if ($f =~ m{/res/values[^/]*/}) {
      $t =~ s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;                 # <id> tag
      $t =~ s/<attr format="[^"]*" name="android:/<attr name="android:/g;               # re-declared framework attr
      $t =~ s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;  # API 31 attr: same R field name, never set
      $t =~ s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    } else {
      $t =~ s/="\@id\//="\@+id\//g;                                                     # forward @id refs
    }
    if ($t ne $o) { open my $w, '>', $f or die; print $w $t; close $w }
  }
}
sub slurp { open my $h, '<', $_[0] or die "$_[0]: $!"; local $/; my $t = <$h>; close $h; $t }
