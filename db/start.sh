#!/usr/bin/env bash
# Starts the MariaDB that the settings in src/main/resources/dataapi point at (127.0.0.1:3306),
# with its data under target/mariadb, then makes database ls, its user and the schema.
# Run again, it leaves a running server and its data as they are.
set -e
cd "$(dirname "$0")/.."
dir=$PWD/target/mariadb
user=$(id -un)
sql() { mariadb --socket="$dir/mariadbd.sock" -u"$user" "$@"; }
mkdir -p "$dir"
if [ ! -d "$dir/data/mysql" ]; then
	mariadb-install-db --no-defaults --datadir="$dir/data" --user="$user" >"$dir/install.log"
fi
if ! mariadb-admin --socket="$dir/mariadbd.sock" -u"$user" ping >/dev/null 2>&1; then
	mariadbd --no-defaults --datadir="$dir/data" --socket="$dir/mariadbd.sock" --pid-file="$dir/mariadbd.pid" \
		--bind-address=127.0.0.1 --port=3306 --user="$user" >"$dir/mariadbd.log" 2>&1 &
	for i in $(seq 60); do
		mariadb-admin --socket="$dir/mariadbd.sock" -u"$user" ping >/dev/null 2>&1 && break
		sleep 1
	done
fi
sql -e "CREATE DATABASE IF NOT EXISTS ls DEFAULT CHARACTER SET utf8mb4;
	CREATE USER IF NOT EXISTS 'ls'@'localhost' IDENTIFIED BY 'ls';
	GRANT ALL ON ls.* TO 'ls'@'localhost';"
sql ls <db/schema.sql
echo "MariaDB is running on 127.0.0.1:3306 (stop: mariadb-admin --socket=$dir/mariadbd.sock -u$user shutdown)"
